package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base for ViewProvider implementations. It holds the context and an inflater built from it; setData
 * does nothing unless overridden.
 */
public abstract class BaseViewProvider implements ViewProvider {

	protected Context context;
	protected LayoutInflater layoutInflater;

	public BaseViewProvider(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
	}

	public void setData(Object[] data) {

	}

}
