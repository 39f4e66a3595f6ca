/*
 * Declares two no-argument callbacks, onPrepared and onReleased, with no result.
 */
package com.privelia.rupianomaster.e;

public interface PlaybackListener {
	public void onPrepared();

	public void onReleased();
}
