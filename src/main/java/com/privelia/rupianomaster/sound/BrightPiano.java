/*
 * Builds the sample tables for a bright piano: 23 bundled recordings are loaded into one
 * SoundPool, and each of the 88 keys is mapped to one recording and to the playback rate that
 * shifts it to that key's pitch. Loading runs only while soundPool is null. The handler receives
 * progress message 101 during loading and a final 102 carrying the instrument value, after which
 * it is cleared so later calls report nothing.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelia.rupianomaster.R;

public final class BrightPiano extends BasePiano {


    public BrightPiano(Context context, Handler mainHandler) {
        super(context, mainHandler);
        instrumentId = 256 | 2;
    }

    @Override
    protected void loadSound() {
        if (soundPool == null) {
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
            keyboardSounds = new int[88];
            keyRates = new float[88];
            int[] soundIds = new int[sampleResIds.length];
            for (int i = 0; i < soundIds.length; i++) {
                soundIds[i] = soundPool.load(context, sampleResIds[i], 1);
                // Progress is reported on every even sample index, 12 times for 23 samples, plus
                // once more at key 44 below.
                if ((i & 1) == 0 && handler != null)
                    handler.sendEmptyMessage(101);
            }
            for (int i = 0; i < 88; i++) {
                int sampleIndex = keyToSampleIndex[i];
                keyboardSounds[i] = soundIds[sampleIndex];
                //keyRates 音高 = 基准音调（2的i/12次方）
                keyRates[i] = (float) Math.pow(2.0, (i - pitchOffsets[sampleIndex]) / 12.0F);
                if (i == 44 && handler != null)
                    handler.sendEmptyMessage(101);
            }
        }
        Log.e("CMIDIPlayer", "loading Bright-Piano piano sound complete");
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 102;//all ready to play---88键琴所有的sound都发送给handler使其更新ui
            // arg1 is 256|2, the same value as instrumentId.
            msg.arg1 = 258;
            handler.sendMessage(msg);
            handler = null;
        }
    }

    @Override
    public final String toString() {
        return "Bright-Piano";
    }

    /**
     * sampled sounds shared by the 88 keys
     */
    private static final int[] sampleResIds = {R.raw.grand_c1, R.raw.grand_g1, R.raw.grand_b1,
            R.raw.grand_d2, R.raw.grand_f2m, R.raw.grand_a2, R.raw.grand_d3,
            R.raw.grand_f3m, R.raw.grand_a3m, R.raw.grand_c4, R.raw.grand_d4,
            R.raw.grand_e4, R.raw.grand_f4, R.raw.grand_g4m, R.raw.grand_a4m,
            R.raw.grand_c5, R.raw.grand_f5, R.raw.grand_a5, R.raw.grand_d6,
            R.raw.grand_f6m, R.raw.grand_b6, R.raw.grand_d7m, R.raw.grand_f7};

    /**
     * key index at which each sample plays at its own pitch
     */
    private static final int[] pitchOffsets = new int[] { 3, 10, 14, 17, 21,
            24, 29, 33, 37, 39, 41, 43, 44, 47, 49, 51, 56, 60, 65, 69, 74, 78,
            80 };

    /**
     * using 23 sounds to present 88 keys
     */
    private static final int[] keyToSampleIndex = new int[] { 0, 0, 0, 0, 0, 0,
            0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6,
            6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13,
            14, 14, 15, 15, 15, 15, 16, 16, 16, 16, 17, 17, 17, 17, 17, 18, 18,
            18, 18, 19, 19, 19, 19, 19, 20, 20, 20, 20, 21, 21, 21, 22, 22, 22,
            22, 22, 22, 22, 22, 22 };

}
