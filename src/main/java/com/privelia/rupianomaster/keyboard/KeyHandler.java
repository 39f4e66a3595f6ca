/*
 * Handler on the constructing thread's looper that keeps a MainKeyboard reference and ignores
 * every message.
 */
package com.privelia.rupianomaster.keyboard;

import android.os.Handler;
import android.os.Message;

public class KeyHandler extends Handler {
	private MainKeyboard key;

	public KeyHandler(MainKeyboard key) {
		this.key = key;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
