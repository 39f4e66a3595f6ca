/*
 * Builds CustomDialog instances in steps: each setter records a value in a shared
 * CustomDialogContent and returns this, so calls can be chained. create copies what was recorded
 * into the new dialog's CustomDialogData, and createAndShow also shows the dialog. Each call to
 * create makes a new dialog from the same stored content.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class CrateDialog {

	private CustomDialogContent customDialogContent;
	
	public CrateDialog(Context context) {
		this.customDialogContent = new CustomDialogContent(context);
	}
	
	public CustomDialog create() {
		final CustomDialog dialog = new CustomDialog(customDialogContent.context);
		CustomDialogData dialogData = dialog.getCustomDialogData();
		// These flags are copied into fields with different names; with the default content,
		// showIcon becomes true and centerMessage and coloredTitle become false.
		dialogData.showIcon = customDialogContent.cancelable;
		dialogData.centerMessage = customDialogContent.canceledOnTouchOutside;
		dialogData.coloredTitle = customDialogContent.fullScreen;
		
		if (customDialogContent.title != null) {
			dialogData.setTitle(customDialogContent.title);
		}
		if (customDialogContent.imageDrawable != null) {
			dialogData.setImageViewDrawable(customDialogContent.imageDrawable);
		}
		// iconId starts at 0 in CustomDialogContent, so this branch runs unless the field is set
		// negative.
		if (customDialogContent.iconId >= 0) {
			dialogData.setIconResource(customDialogContent.iconId);
		}
		if (customDialogContent.message != null) {
			dialogData.setMessageText(customDialogContent.message);
		}
		
		// text1, text2 and text3 map to the positive, negative and neutral buttons; each button is
		// added only when its text is set, and no setter here fills text3.
		if (customDialogContent.text1 != null) {
			dialogData.setMessage(DialogInterface.BUTTON_POSITIVE, customDialogContent.text1, customDialogContent.listener1, null);
		}
		if (customDialogContent.text2 != null) {
			dialogData.setMessage(DialogInterface.BUTTON_NEGATIVE, customDialogContent.text2, customDialogContent.listener2, null);
		}
		if (customDialogContent.text3 != null) {
			dialogData.setMessage(DialogInterface.BUTTON_NEUTRAL, customDialogContent.text3, customDialogContent.listener3, null);
		}
		
		if (customDialogContent.contentView != null) {
			dialogData.setView(customDialogContent.contentView);
		}
		// Items can come from either setter; checkedItem stays -1 and singleChoice stays false
		// unless setItems was used.
		if (customDialogContent.items != null) {
			dialogData.setItems(customDialogContent.items, customDialogContent.checkedItem,
					customDialogContent.singleChoice, customDialogContent.itemsListener);
		}
		dialog.setOnCancelListener(customDialogContent.cancelListener);
		return dialog;
	}
	
	public CrateDialog setTitle(int pTextId) {
		// getText keeps any styling in the string resource.
		customDialogContent.title = customDialogContent.context.getText(pTextId);
		return this;
	}
	
	public CrateDialog setOkListener(int pTextId, DialogInterface.OnClickListener okListener) {
		customDialogContent.text1 = customDialogContent.context.getText(pTextId);
		customDialogContent.listener1 = okListener;
		return this;
	}

	public CrateDialog setCancelListener(int pTextId, DialogInterface.OnClickListener cancelListener) {
		customDialogContent.text2 = customDialogContent.context.getText(pTextId);
		customDialogContent.listener2 = cancelListener;
		return this;
	}
	
	public CrateDialog setCancel(DialogInterface.OnCancelListener cancelListener) {
		customDialogContent.cancelListener = cancelListener;
		return this;
	}
	
	public CrateDialog setContentView(View contentView) {
		customDialogContent.contentView = contentView;
		return this;
	}
	
	public CrateDialog setTitle(CharSequence pTextId) {
		customDialogContent.title = pTextId;
		return this;
	}

	/**
	 * Marks the list as single-choice, with checkedId as the preselected index.
	 */
	public CrateDialog setItems(CharSequence[] pItemsToShow, int checkedId, DialogInterface.OnClickListener listener) {
		customDialogContent.items = pItemsToShow;
		customDialogContent.itemsListener = listener;
		customDialogContent.checkedItem = checkedId;
		customDialogContent.singleChoice = true;
		return this;
	}

	public CrateDialog setMessage(int textId) {
		customDialogContent.message = customDialogContent.context.getText(textId);
		return this;
	}

	/**
	 * Unlike setItems, this leaves checkedItem and singleChoice as they are.
	 */
	public CrateDialog setItemsFromResource(int pResId, DialogInterface.OnClickListener listener) {
		customDialogContent.items = customDialogContent.context.getResources().getTextArray(pResId);
		customDialogContent.itemsListener = listener;
		return this;
	}

	public CustomDialog createAndShow() {
		CustomDialog result = create();
		result.show();
		return result;
	}

}
