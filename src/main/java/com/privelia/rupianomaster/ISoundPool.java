package com.privelia.rupianomaster;

import com.privelia.rupianomaster.sound.Player;

/**
 * A keyboard that plays through a Player; BaseInstrumentActivity hands every new Player to it.
 */
public interface ISoundPool {
	public void setPlayer(Player player);
}
