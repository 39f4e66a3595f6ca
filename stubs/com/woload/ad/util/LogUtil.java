/*
 * Stand-in for the ad SDK's logger: logs through android.util.Log while DEBUG is set.
 */
package com.woload.ad.util;

import android.util.Log;

public class LogUtil {
	public static boolean DEBUG = false;

	public static void i(String msg) {
		if (DEBUG) {
			Log.i("AdSdk", msg);
		}
	}
}
