/*
 * Callback through which a countdown view tells its owner to begin recording.
 */
package com.privelia.rupianomaster.ui;

public interface RecordStart {

	public void gotoStart();

}
