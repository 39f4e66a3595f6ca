/*
 * Delivers dialog button presses and dismissals on its Looper's thread. Messages whose what is
 * BUTTON1, BUTTON2 or BUTTON3 (-1 to -3) call the OnClickListener in obj with the dialog and that
 * what; what 1 dismisses the DialogInterface carried in obj.
 */
package com.privelia.rupianomaster.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CustomDialogHandler extends Handler{
	/**
	 * Weak, so a pending message does not keep the dialog alive; get() returns null once the
	 * dialog is collected, and that null is passed to the listener.
	 */
	private WeakReference<DialogInterface> mDialog;

	public CustomDialogHandler(DialogInterface dialog) {
		mDialog = new WeakReference<DialogInterface>(dialog);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON1:
		case DialogInterface.BUTTON2:
		case DialogInterface.BUTTON3:
			((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(),
					msg.what);
			break;

		case 1:
			((DialogInterface) msg.obj).dismiss();
			break;
		}
	}
}
