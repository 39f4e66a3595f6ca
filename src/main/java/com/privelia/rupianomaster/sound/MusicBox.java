/*
 * Builds music box tables from 12 bundled samples, each covering a contiguous range of keys.
 * Loading only runs while soundPool is null, and it reports progress and a final 102 carrying 259
 * to the handler, which is then cleared.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.R;

public class MusicBox extends BasePiano {
	
	
    public MusicBox(Context context, Handler mainHandler) {
    	super(context, mainHandler);
    	instrumentId = 256 | 3;
	}
    
	@Override
	protected final void loadSound() {
		
		if (soundPool == null) {
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			keyboardSounds = new int[88];
			keyRates = new float[88];
			int[] soundIds = new int[sampleResIds.length];
			for (int i = 0; i < soundIds.length; i++) {
				soundIds[i] = soundPool.load(context, sampleResIds[i], 1);
				if ((i & 1) == 0 && handler != null)
					handler.sendEmptyMessage(101);
			}
			for (int j = 0; j < 88; j++) {
				int sp = 0;
				// Each upper bound is the last key that uses that sample; key 44 falls in 44–49
				// and uses sample 5.
				if (j <= 23) {
					sp = 0;
				} else if (j <= 29) {
					sp = 1;
				} else if (j <= 34) {
					sp = 2;
				} else if (j <= 39) {
					sp = 3;
				} else if (j <= 43) {
					sp = 4;
				} else if (j <= 49) {
					sp = 5;
				} else if (j <= 52) {
					sp = 6;
				} else if (j <= 56) {
					sp = 7;
				} else if (j <= 61) {
					sp = 8;
				} else if (j <= 67) {
					sp = 9;
				} else if (j <= 76) {
					sp = 10;
				} else {
					sp = 11;
				}
				keyboardSounds[j] = soundIds[sp];
				// Key 44 with sample 5 at offset 49 plays at 2^(-5/12) ≈ 0.75; key 23 uses sample
				// 0 at offset 23 and plays at 1.0.
				keyRates[j] = (float) Math.pow(2.0, (j
						- pitchOffsets[sp]) / 12.0F);
				if (j == 44 && handler != null)
					handler.sendEmptyMessage(101);
			}
		}
		if (handler != null) {
			Message msg = Message.obtain();
			msg.what = 102;
			msg.arg1 = 259;
			handler.sendMessage(msg);
			handler = null;
		}
	}

	@Override
	public final String toString() {
		return "Music-Box";
	}

	/**
	 * Key at which each sample sounds at its own pitch, by sample index.
	 */
	public final int[] pitchOffsets = new int[] { 23, 29, 34, 39, 43, 49, 52,
			56, 58, 67, 69, 78 };

	private static final int[] sampleResIds = new int[] { R.raw.mg2m, R.raw.md3, R.raw.mg3,
		R.raw.mc4, R.raw.me4, R.raw.ma4m, R.raw.mc5m,
		R.raw.mf5, R.raw.mg5, R.raw.me6, R.raw.mf6m,
		R.raw.md7m };

}
