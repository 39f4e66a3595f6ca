/*
 * Shows the app's preference screen from the preference XML and keeps the metronome-mode summary
 * matching the stored value. It also removes the purchase and restore entries from the support_us
 * category. The summary is set once in onCreate and then refreshed by the preference listener,
 * which is registered only between onResume and onPause.
 */
package com.privelia.rupianomaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

public class PreferenceSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private void setMetronomeMode() {
		Preference prefMetronomeMode = findPreference("METRONOME_MODE");
		int metronomeMode = SharedPreferencesManager
				.getMetronomeMode(this);
		// Maps the stored beat count to a time signature: 4 gives "4/4", 3 gives "3/4" and 6 gives
		// "6/8". Any other value, such as 0, also shows "4/4".
		switch (metronomeMode) {
		case 4:
			prefMetronomeMode.setSummary("4/4");
			break;
		case 3:
			prefMetronomeMode.setSummary("3/4");
			break;
		case 6:
			prefMetronomeMode.setSummary("6/8");
			break;
		default:
			prefMetronomeMode.setSummary("4/4");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		setMetronomeMode();

		final Preference tell_friends = findPreference("TELLFRIENDS");
		tell_friends.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			// Returning false leaves the click unconsumed, so the preference's default handling
			// still runs.
			public final boolean onPreferenceClick(Preference preference) {
				return false;
			}
		});

		final PreferenceCategory category = (PreferenceCategory) this
				.findPreference("support_us");
		Preference purchase = findPreference("PURCHASE");
		// Each of these entries is removed only if the XML defines it.
		if (purchase != null) {
			category.removePreference(purchase);
		}

		final Preference restore = findPreference("RESTORE");
		if (restore != null) {
			category.removePreference(restore);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so summary updates happen only while this
		// screen is in the foreground.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		return false;
	}

	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("METRONOME_MODE")) {
			setMetronomeMode();
		}
	}
}
