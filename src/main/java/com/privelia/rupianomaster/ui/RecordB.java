package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base for RecordAp implementations. It holds the context and an inflater built from it; setData
 * does nothing unless overridden.
 */
public abstract class RecordB implements RecordAp {

	protected Context context;
	protected LayoutInflater layoutInflater;

	public RecordB(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
	}

	public void setData(Object[] data) {

	}

}
