/*
 * ArrayAdapter whose rows come from the given layout resource, with each item's text placed in the
 * view with id text1. The dialog content and ListView arguments are accepted but not stored, and
 * getView only delegates to the superclass.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privelia.rupianomaster.R;

class DialogArrayAdapter extends ArrayAdapter<CharSequence> {

	DialogArrayAdapter(CustomDialogContent customDialogContent,Context context, int resource,
			CharSequence[] objects, ListView listView) {
		super(context, resource, R.id.text1, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
