/*
 * Stand-in for the ad SDK's manager: there is no video network, so initialising does nothing.
 */
package com.woload.ad.manager;

import android.app.Activity;

public class AdManager {
	private static AdManager instance;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void rightyooSdkInitVidoes(Activity activity, Object options, String appId,
			String appKey, AdsCallBack callBack) {
	}
}
