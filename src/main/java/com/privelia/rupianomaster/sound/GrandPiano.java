/*
 * Builds the grand piano tables from 62 bundled recordings: keys 27 to 63 each have their own
 * recording, while keys below and above share one recording between two neighbours and are pitched
 * by playback rate. Loading happens only while soundPool is null. Progress message 101 and a final
 * 102 carrying 257 go to the handler, which is then cleared.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelia.rupianomaster.R;

public class GrandPiano extends BasePiano {

    public GrandPiano(Context context, Handler mainHandler) {
        super(context, mainHandler);
        instrumentId = 256 | 1;
    }

    @Override
    protected void loadSound() {
        if (soundPool == null) {
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
            keyboardSounds = new int[88];
            keyRates = new float[88];
            int[] soundIds = new int[sounds.length];
            for (int i = 0; i < soundIds.length; i++) {
                soundIds[i] = soundPool.load(context, sounds[i], 1);
                if ((i & 1) == 0 && handler != null)
                    handler.sendEmptyMessage(101);
            }
            for (int i = 0; i < 88; i++) {
                int sp;
                // c3 - c6: one sample per key
                if (i >= 27 && i <= 63) {
                    // Keys 27–63 map to samples 13–49; the default 27 in the else branch is
                    // overwritten below for every other key.
                    sp = i - 14;
                } else {
                    sp = 27;
                }

                // below c3: one sample per two keys
                if (i < 27 && i >= 0) {
                    // Key 26 maps to sample 13, the same one key 27 uses, and key 0 maps to sample
                    // 0.
                    sp = i >> 1;
                    // above c6: one sample per two keys
                } else if (i > 63 && i < 88) {
                    // Key 64 gives ((64-62)>>1)+49 = 50 and key 87 gives 12+49 = 61, the last of
                    // the 62 samples.
                    sp = ((i - 62) >> 1) + 49;
                }
                keyboardSounds[i] = soundIds[sp];
                // With pitchOffsets[sp] as the key where the sample sounds unshifted, key 30 uses
                // sample 16 at offset 30 and plays at rate 1.0, while key 64 uses sample 50 at
                // offset 65 and plays one semitone lower.
                keyRates[i] = (float) Math.pow(2.0,
                        (i - pitchOffsets[sp]) / 12.0F);
                if (i == 44 && handler != null)
                    handler.sendEmptyMessage(101);
            }
        }
        Log.e("CMIDIPlayer", "loading piano sound complete");
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 102;
            msg.arg1 = 257;
            handler.sendMessage(msg);
            handler = null;
        }
    }

    @Override
    public String toString() {
        return "Grand-Piano";
    }


    public static final int[] sounds = {R.raw.a0m, R.raw.c1, R.raw.d1,
            R.raw.e1, R.raw.f1m, R.raw.g1m, R.raw.a1m, R.raw.c2, R.raw.d2,
            R.raw.e2, R.raw.f2m, R.raw.g2m, R.raw.a2m, R.raw.c3, R.raw.c3m,
            R.raw.d3, R.raw.d3m, R.raw.e3, R.raw.f3, R.raw.f3m, R.raw.g3,
            R.raw.g3m, R.raw.a3, R.raw.a3m, R.raw.b3, R.raw.c4, R.raw.c4m,
            R.raw.d4, R.raw.d4m, R.raw.e4, R.raw.f4, R.raw.f4m, R.raw.g4,
            R.raw.g4m, R.raw.a4, R.raw.a4m, R.raw.b4, R.raw.c5, R.raw.c5m,
            R.raw.d5, R.raw.d5m, R.raw.e5, R.raw.f5, R.raw.f5m, R.raw.g5,
            R.raw.g5m, R.raw.a5, R.raw.a5m, R.raw.b5, R.raw.c6, R.raw.d6,
            R.raw.e6, R.raw.f6m, R.raw.g6m, R.raw.a6m, R.raw.c7, R.raw.d7,
            R.raw.e7, R.raw.f7m, R.raw.g7m, R.raw.a7m, R.raw.c8 };

    public static final int[] pitchOffsets = {1, 3, 5, 7, 9, 11, 13,
            15, 17, 19, 21, 23, 25, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
            38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54,
            55, 56, 57, 58, 59, 60, 61, 62, 63, 65, 67, 69, 71, 73,
            75, 77, 79, 81, 83, 85, 87};

}
