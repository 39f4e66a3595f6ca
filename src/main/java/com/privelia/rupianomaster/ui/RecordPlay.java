/*
 * Playback callback that receives its arguments as an untyped object array.
 */
package com.privelia.rupianomaster.ui;

public interface RecordPlay {

	public void play(Object[] params);

}
