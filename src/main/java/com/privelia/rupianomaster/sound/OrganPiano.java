/*
 * Builds organ tables from nine bundled samples, each covering a contiguous range of keys and
 * pitched by playback rate toward the key. Loading runs only while soundPool is null, and the
 * handler gets progress 101 messages and a final 102 carrying 261 before it is cleared.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.R;

public class OrganPiano extends BasePiano {


    public OrganPiano(Context context, Handler handler) {
        super(context, handler);
        instrumentId = 256 | 5;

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
                if ((i & 1) == 0 && handler != null)
                    handler.sendEmptyMessage(101);
            }
            for (int j = 0; j < 88; j++) {
                int sp = 0;
                // Each bound is the first key of the next sample, so sample 0 covers keys 0–23 and
                // sample 8 covers keys 73–87.
                if (j < 24) {
                    sp = 0;
                } else if (j < 40) {
                    sp = 1;
                } else if (j < 51) {
                    sp = 2;
                } else if (j < 56) {
                    sp = 3;
                } else if (j < 60) {
                    sp = 4;
                } else if (j < 65) {
                    sp = 5;
                } else if (j < 69) {
                    sp = 6;
                } else if (j < 73) {
                    sp = 7;
                } else {
                    sp = 8;
                }
                keyboardSounds[j] = soundIds[sp];
                // Key 50 uses sample 2 with offset 48 and plays two semitones up at 2^(2/12) ≈
                // 1.12; key 0 uses sample 0 at offset 16 and plays at 2^(-16/12) ≈ 0.40.
                keyRates[j] = (float) Math.pow(2.0, (j
                        - pitchOffsets[sp]) / 12.0F);
                if (j == 44 && handler != null)
                    handler.sendEmptyMessage(101);
            }

        }
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 102;
            msg.arg1 = 261;
            handler.sendMessage(msg);
            handler = null;
        }
    }

    @Override
    public final String toString() {
        return "Organ-Pinao";
    }

    /**
     * Key at which each sample plays unshifted, indexed like sampleResIds.
     */
    public final int[] pitchOffsets = new int[] {16, 32, 48, 53, 58, 62, 66,
            70, 75};

    private static final int[] sampleResIds = new int[] {R.raw.oc2m, R.raw.of3,
            R.raw.oa4, R.raw.od5, R.raw.og5, R.raw.ob5, R.raw.od6m, R.raw.og6,
            R.raw.oc7};
}
