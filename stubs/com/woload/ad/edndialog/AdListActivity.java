/*
 * Stand-in for the ad SDK's "more apps" screen: there is no ad network, so it lists nothing.
 */
package com.woload.ad.edndialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("There are no apps to show.");
		setContentView(text);
	}
}
