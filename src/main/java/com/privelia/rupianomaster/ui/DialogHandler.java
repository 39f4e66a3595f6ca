/*
 * Dispatches like CustomDialogHandler but with package-private access. what values BUTTON1 to
 * BUTTON3 call the listener in obj with the weakly held dialog, and what 1 dismisses the dialog in
 * obj; the two cannot clash because the button constants are negative.
 */
package com.privelia.rupianomaster.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DialogHandler extends Handler {
	/**
	 * get() yields null once the dialog is collected, and that null goes to the listener
	 * unchanged.
	 */
	private WeakReference<DialogInterface> dialogRef;

	public DialogHandler(DialogInterface dialog) {
		dialogRef = new WeakReference<DialogInterface>(dialog);
	}

	@Override
	public final void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogInterface.BUTTON1:
			case DialogInterface.BUTTON2:
			case DialogInterface.BUTTON3:
				((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(),
						msg.what);
				break;
			// 当点击按钮后的消息处理
			case 1:
				((DialogInterface) msg.obj).dismiss();
				break;
			}
	}
}
