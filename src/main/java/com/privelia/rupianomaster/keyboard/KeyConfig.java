package com.privelia.rupianomaster.keyboard;

/**
 * Keyboard settings holder; MainKeyboard declares one and reads nothing from it.
 */
public class KeyConfig {
}
