/*
 * Stand-in for the online config service: no server is reached, so no key has a value.
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
	private static OnlineConfigAgent instance;

	public static OnlineConfigAgent getInstance() {
		if (instance == null) {
			instance = new OnlineConfigAgent();
		}
		return instance;
	}

	public String getConfigParams(Context context, String key) {
		return "";
	}
}
