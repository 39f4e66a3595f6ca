package com.privelia.rupianomaster;

import com.privelia.rupianomaster.sound.Player;

import java.util.ArrayList;

/**
 * Screen that plays one Player through every keyboard it holds.
 */
public abstract class BaseInstrumentActivity extends BaseActivity {
	protected Player player;
	private ArrayList<ISoundPool> soundPools = new ArrayList<ISoundPool>();

	/**
	 * Keeps the pool for later players and returns the current one.
	 */
	public Player addSoundPoll(ISoundPool soundPool) {
		soundPools.add(soundPool);
		return player;
	}

	protected void setPlayer(Player player) {
		this.player = player;
		for (ISoundPool soundPool : soundPools) {
			soundPool.setPlayer(player);
		}
	}

	/**
	 * The piano's number within its instrument group (257 gives 1), a MIDI channel 0..15.
	 */
	public int getPlayerId() {
		return player.instrumentId & 0x0f;
	}
}
