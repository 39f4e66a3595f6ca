/*
 * Metronome with two sounds, tick at index 0 and tock at index 1; play(int) starts one at half
 * volume and normal rate and returns -1 on any exception, such as an index other than 0 or 1 or an
 * unloaded pool.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.privelia.rupianomaster.R;

public class Metro extends BasePiano {

	public Metro(Context context, Handler handler) {
		super(context, handler);
		instrumentId = 1536;
	}
	
	@Override
	protected void loadSound() {
		
		if (soundPool == null) {
			keyboardSounds = new int[2];
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			keyboardSounds[0] = soundPool.load(context, R.raw.tick, 1);
			keyboardSounds[1] = soundPool.load(context, R.raw.tock, 1);
		}
	}
	
	public int play(int key_level) {
		int playId = -1;
		try {
			playId = soundPool.play(keyboardSounds[key_level], 0.5f, 0.5f, 1, 0, 1.0f);
		} catch (Exception e) {
			
		}
		return playId;
	}
	
	@Override
	public String toString() {
		return "metro";
	}
	
}
