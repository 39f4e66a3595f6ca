/*
 * Callback for key presses and key state changes, each identified by a note ID.
 */
package com.privelia.rupianomaster.keyboard;

public interface KeyListener {
	public void onKeyPressed(int noteID);
	public void onKeyStateChanged(int noteID, boolean state);

}
