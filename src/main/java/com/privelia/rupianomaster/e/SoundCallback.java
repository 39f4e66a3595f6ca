/*
 * Declares one callback for a selected Domain and one to refresh sound.
 */
package com.privelia.rupianomaster.e;

public interface SoundCallback {
    void onDomainSelected(Domain domain);
    void refreshSound();
}
