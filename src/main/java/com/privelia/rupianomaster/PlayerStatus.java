/*
 * Lets callers ask whether recording is active and which mode is set.
 */
package com.privelia.rupianomaster;

public interface PlayerStatus {
    
	public boolean isRecording();
	
    public int  getMode();
}
