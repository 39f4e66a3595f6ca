/*
 * Quickly damps a stream over 120 ms: volume starts at 0.12 and falls by 0.04 on each 40 ms tick
 * toward 0, and the stream is stopped when the timer finishes; a null pool is ignored.
 */
package com.privelia.rupianomaster.sound;

import android.os.CountDownTimer;

class MyCountDownTimer extends CountDownTimer {
	
	Player player;
	
	int startId;
	
	float volume = 0.12f;
	
	MyCountDownTimer(Player player, int startId) {
		super(120, 40);//40ms执行一次onTick()  3次后onFinish
		this.player = player;
		this.startId = startId;
	}

	@Override
	public final void onFinish() {
		try {
			player.soundPool.stop(startId);
		} catch (NullPointerException e) {
			
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		try {
			volume = volume - 0.04f;
			player.soundPool.setVolume(startId, volume, volume);
		} catch (NullPointerException e) {
		}

	}

	
}
