/*
 * Callback reporting that a key's pressed state changed, along with a hand value.
 */
package com.privelia.rupianomaster.keyboard;

public interface KeyChangeListener {
    public void onKeyChanged(int key, int hand, boolean state);
}
