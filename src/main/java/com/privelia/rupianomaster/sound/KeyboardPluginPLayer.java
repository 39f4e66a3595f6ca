/*
 * Instrument whose samples come from the files of a Domain: files in the directory named by
 * getDescription are loaded into a fresh SoundPool. getHighlightMap gives each of the 88 keys a
 * sample index, and getKeyMap gives each sample's unshifted key for the rate. Unlike the bundled
 * pianos, it releases and rebuilds the pool on every loadSound call. The name and count reported
 * to callers come from the Domain too.
 */
package com.privelia.rupianomaster.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelia.rupianomaster.e.Domain;

import java.io.File;

public class KeyboardPluginPLayer extends BasePiano {

    Domain domain;

    public KeyboardPluginPLayer(Context context, Domain domain, Handler handler) {
        super(context, handler);
        instrumentId = 511;
        this.domain = domain;
    }


    @Override
    protected void loadSound() {
        // The previous pool is released first so its loaded samples are freed before the new set
        // is loaded.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        Log.e("KeyboardPluginPLayer", "Loading Sound For Plugin");
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        keyboardSounds = new int[88];
        keyRates = new float[88];
        String path = domain.getDescription();
        int pitchOffsets[] = domain.getKeyMap();
        String sampleFileNames[] = domain.getSampleNames();
        int sampleIds[] = new int[domain.getSampleCount()];
        int j = 0;
        for (; j < sampleIds.length; j++) {
            String fileName = path + File.separator + sampleFileNames[j];
            sampleIds[j] = soundPool.load(fileName, 1);
            if ((j & 1) == 0 && handler != null)
                handler.sendEmptyMessage(101);
        }
        int[] sampleIndexKeyMap = domain.getHighlightMap();
        // If the map is null or not 88 long, keyboardSounds and keyRates stay all 0, not -1, so
        // play does not treat the keys as empty.
        if (sampleIndexKeyMap != null) {
            if (sampleIndexKeyMap.length == 88) {
                for (j = 0; j < 88; j++) {
                    int sampleIndex = sampleIndexKeyMap[j];
                    keyboardSounds[j] = sampleIds[sampleIndex];
                    //keyRates 音高 = 基准音调（2的i/12次方）
                    keyRates[j] = (float) Math.pow(2.0, (j - pitchOffsets[sampleIndex]) / 12.0F);
                    if (j == 44 && handler != null)
                        handler.sendEmptyMessage(101);
                }
            } else {
                Log.e("KeyboardPluginPLayer", "ERROR: Quick Choose Array Size != 88");
            }
        }

        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 102;
            // 511 matches instrumentId.
            msg.arg1 = 511;
            handler.sendMessage(msg);
            handler = null;
        }
    }

    @Override
    public final int getInstrumentResId() {
        return domain.getCount();
    }

    @Override
    public final String getIdText() {
        return domain.getName();
    }
}
