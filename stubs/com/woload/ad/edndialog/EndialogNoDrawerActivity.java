/*
 * Stand-in for the ad SDK's base launch activity: no ad network here. It builds the screen
 * through setView(), shows no video, delivers no reward, and answers every remove-ads request
 * as unpaid.
 */
package com.woload.ad.edndialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public abstract class EndialogNoDrawerActivity extends Activity {
	protected String appid;
	protected String key;
	protected String packagename;
	protected int bannerTopOrBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		rightyooSdkInit();
	}

	public abstract void setView();

	public abstract View getParentView();

	public abstract FloatView getFloatView();

	public abstract void rightyooSdkInit();

	/** No purchase can be made here, so the ads stay. */
	public void removeadsByLocalGold() {
		Toast.makeText(this, "Not paid: the ads stay.", Toast.LENGTH_SHORT).show();
	}

	/** No video network: nothing is shown and no reward follows. */
	public void showVedioAd() {
	}
}
