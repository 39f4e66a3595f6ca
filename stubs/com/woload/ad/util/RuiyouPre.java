/*
 * Stand-in for the ad SDK's settings store: ints kept in the app's own SharedPreferences file.
 */
package com.woload.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RuiyouPre {
	private SharedPreferences preferences;

	private RuiyouPre(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("ruiyou",
				Context.MODE_PRIVATE);
	}

	public static RuiyouPre getInstance(Context context) {
		return new RuiyouPre(context);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
