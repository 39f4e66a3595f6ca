/*
 * Lets an observer learn when the metronome starts or stops, or changes tempo.
 */
package com.privelia.rupianomaster.metronome;

/*
 * 节拍器回调
 */
public interface MetronomeCallback {
	public void onPlayingChanged (boolean playing);
	public void onBmpChanged(int bmp);
}
