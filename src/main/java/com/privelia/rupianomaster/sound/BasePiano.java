/*
 * Plays keys 0–87 through the keyboardSounds and keyRates tables that subclasses fill, records
 * each started stream in keyStreamIds under its key, and on stop asks playerHandler to end the
 * stream after sustainTime milliseconds.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.SharedPreferencesManager;

public abstract class BasePiano extends Player {
	
	
	public BasePiano(Context context, Handler handler) {
		super(context, handler);
		// Read once here; registering as a listener afterwards lets later preference changes reach
		// this object.
		sustainTime = SharedPreferencesManager.getSustainTime2(context);
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(context, this);
	}

	public int playWithSoftness(int key, boolean irregular) {
		int velocity = 0;
		if (irregular) {
			velocity = 50;
		} else {
			velocity = 70;
		}
		return play(key, velocity);
	}
	
	public int play(int key, int velocity) {
		
		int soundId = -1;
		if (key < 0 || key > 87) {
			return soundId;
		}
		try {
			// Volume is linear in velocity and capped at 1.0, so 70 gives 0.7 on both channels.
			float volume = (velocity >= 100) ? 1.0f : velocity / 100f;
			int soundIndex = keyboardSounds[key];
			// -1 marks a key with no sample, so nothing is played.
			if (soundIndex == -1) {
				soundId = -1;
			} else {
				float rate = keyRates[key];
				soundId = soundPool.play(soundIndex, volume, volume, 1, 0, rate);
				keyIndex = key;
				keyStreamIds.put(key, soundId);
			}
				
		} catch (NullPointerException e) {
			// Unloaded tables or pool end up here: message 2 goes to the handler, destory is
			// called and -1 is returned.
			playerHandler.sendEmptyMessage(2);
			destory();	
			soundId = -1;
			
		}
		//若音符没找到，则soundId为-1
		catch (ArrayIndexOutOfBoundsException e) {
			soundId = -1;
		}
		return soundId;
	}
	
	/**
	 * @param key The keyboard index (0-87)
	 * @param level The velocity level of a key
	 * @return The actual soundId the keyboard is playing at the moment
	 */
	public int playAtVelocityLevel(int key, int level) {
		
		return play(key, getVelocity(level));
	}

	/**
	 * Velocity of a level: 1 soft (50), 2 medium (70), any other hard (100).
	 */
	public static int getVelocity(int level) {
		int velocity = 0;
		if (level == 1) {//轻
			velocity = 50;
		} else if (level == 2) {//中
			velocity = 70;
		} else {//重
			velocity = 100;
		}
		
		return velocity;
	}
	
	//停止soundId matchKey记录剔除匹配该soundId的record
	public void stop(int soundId) {
		if (soundId != -1) { // 没有找到音符对应的soundId则不执行stop操作
			int index = keyStreamIds.indexOfValue(soundId);
			keyStreamIds.remove(index);
			Message message = new Message();
			message.what = 1;
			message.arg1 = soundId;
			// The stream keeps sounding for sustainTime ms; message 1 carrying the stream id is
			// handled later to end it.
			playerHandler.sendMessageDelayed(message, sustainTime);
		}
	}

	

}
