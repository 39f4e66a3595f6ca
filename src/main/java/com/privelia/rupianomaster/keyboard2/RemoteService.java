/*
 * Binder-style contract for reading an audio file's duration, tags, artwork, waveform and
 * spectrum, with its path set through setPath and change notices through a registered
 * StatusCallback.
 */
package com.privelia.rupianomaster.keyboard2;

import android.graphics.Bitmap;
import android.os.IInterface;

// interface for inter-process communication
public interface RemoteService extends IInterface {

    int getDuration();

    String getPath();

    String getArtist();

    String getAlbum();

    Bitmap getCover();

    Bitmap getThumbnail();

    String[] getTags();

    int[] getWaveform();

    int[] getSpectrum();

    void registerCallback(StatusCallback statusCallback);

    void setPath(String filepath);

}
