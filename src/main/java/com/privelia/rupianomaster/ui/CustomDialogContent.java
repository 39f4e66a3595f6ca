/*
 * Mutable holder for dialog settings: CrateDialog's setters write its public fields, and create
 * reads them. The constructor stores the context and an inflater and sets showTitle and cancelable
 * to true.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class CustomDialogContent {
	public final Context context;
	public final LayoutInflater inflater;
	public boolean showTitle;
	public boolean cancelable;
	public boolean canceledOnTouchOutside;
	public boolean fullScreen;
	public boolean singleChoice;
	
	public CharSequence title;
	public CharSequence message;
	/**
	 * The default 0 passes create's iconId >= 0 check.
	 */
	public int iconId = 0;
	public int[] itemIconIds;
	public int[] itemColors;
	public Drawable imageDrawable;
	public Drawable[] itemIcons;
	
	public CharSequence text1, text2, text3;
	public CharSequence[] items;
	public ListAdapter adapter;
	public boolean[] checkedItems;
	public boolean multiChoice;
	/**
	 * -1 means no item is preselected.
	 */
	public int checkedItem = -1;
	
	public View contentView;
	
	public DialogInterface.OnCancelListener cancelListener;
	public DialogInterface.OnClickListener listener1, listener2, listener3;
	public DialogInterface.OnClickListener itemsListener;
	public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
	public AdapterView.OnItemSelectedListener itemSelectedListener;

	public CustomDialogContent(Context context) {
		this.context = context;
		showTitle = true;
		cancelable = true;
		
		// The inflater is fetched once from the context's system service and kept with the
		// content.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
