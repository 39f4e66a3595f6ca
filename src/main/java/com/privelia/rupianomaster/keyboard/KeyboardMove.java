/*
 * Listener told to move the keyboard, given a move type and a distance.
 */
package com.privelia.rupianomaster.keyboard;

public interface KeyboardMove {
    public void move(int type, int bitDistance);

}
