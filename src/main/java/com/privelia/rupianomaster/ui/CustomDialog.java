/*
 * Dialog themed with customDialogStyle that hands its content setup to a CustomDialogData. The
 * data object is built with this dialog and its window and is initialised in onCreate.
 */
package com.privelia.rupianomaster.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privelia.rupianomaster.R;

public class CustomDialog extends Dialog implements DialogInterface {

	private CustomDialogData customDialogData;

	protected CustomDialog(Context context) {
		this(context, (byte) 0);
		// Created after the private constructor has set the theme, so getWindow already returns
		// the dialog's window to pass in.
		customDialogData = new CustomDialogData(context, this, getWindow());
	}
	
	private CustomDialog(Context context, byte i) {
		super(context, R.style.customDialogStyle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs in onCreate, after CrateDialog.create has filled the data.
		customDialogData.init();
	}

	public CustomDialogData getCustomDialogData() {
		return customDialogData;
	}
}
