/*
 * Lowers a stream's volume every 50 ms for durationTime milliseconds, starting from Player.volume
 * and subtracting fadeStep on each tick, then stops the stream; a null soundPool on any tick is
 * only logged.
 */
package com.privelia.rupianomaster.sound;

import android.os.CountDownTimer;

class FadeTimer extends CountDownTimer {
	
	Player player;     
	
	int startId;
	
	float volume = Player.volume;
	
	float fadeStep;
	
	FadeTimer(Player player, long durationTime, int soundId, float fadeStep) {
		super(durationTime, 50);//50ms执行一次onTick()
		this.player = player;
		this.startId = soundId;
		this.fadeStep = fadeStep;
	}

	@Override
	public final void onFinish() {
		try {
			player.soundPool.stop(startId);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		try {
			volume = volume - fadeStep;
			player.soundPool.setVolume(startId, volume, volume);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	
}
