/*
 * Handles messages for the splash screen. Code 1 opens MainWindow and finishes the splash, so Back
 * does not return to it. Other codes are ignored.
 */
package com.privelia.rupianomaster;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privelia.rupianomaster.keyboard.MainWindow;

public class SendMessageHandler extends Handler {
	private Splash splash;

	public SendMessageHandler(Splash splash) {
		this.splash = splash;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 1) {
			Intent intent = new Intent(splash, MainWindow.class);
			splash.startActivity(intent);
			splash.finish();
		}
	}
}
