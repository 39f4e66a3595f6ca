/*
 * Callback with a single recording hook that implementers define.
 */
package com.privelia.rupianomaster.ui;

public interface RecordAndPlay {
	public void recording();
}
