/*
 * Builds the keyboard sidebar menu from a layout, keeps its switches and key-count label in step
 * with shared preferences, and forwards plain item clicks to MainWindow. The constructor inflates
 * the layout, loads the stored values into the controls and then registers itself as a preference
 * listener, so later changes made elsewhere are mirrored back into the views. Switch toggles
 * arrive through changeByResId and are written to preferences. The plus and minus buttons arrive
 * through add and minus, which keep the key count within 6..52 before storing it.
 */
package com.privelia.rupianomaster;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.keyboard.MainWindow;
import com.privelia.rupianomaster.ui.AddAndSubPreference;
import com.privelia.rupianomaster.ui.ChangePreference;
import com.privelia.rupianomaster.ui.KeysnumListener;
import com.privelia.rupianomaster.ui.Res;
import com.privelia.rupianomaster.ui.SwitchPreference2;
import com.privelia.rupianomaster.ui.TextPreference;

public class MenuLinearLayout extends LinearLayout implements
		SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, KeysnumListener,
		ChangePreference {
	MainWindow mainWindow;
	TextPreference menu_instrument;
	TextPreference menu_record_list;
	TextPreference menu_setting;
	TextPreference menu_record_sound;
	SwitchPreference2 menu_metronome;
	SwitchPreference2 menu_isshow_label;
	SwitchPreference2 menu_is_shake;
	SwitchPreference2 menu_is_lock;
	AddAndSubPreference control_key_num;

	public MenuLinearLayout(MainWindow mainWindow) {
		super(mainWindow);
		this.mainWindow = mainWindow;
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		// Inflates with this view as root, so the findViewById calls below can find the children;
		// they must come after this call.
		LayoutInflater.from(mainWindow).inflate(
				R.layout.keyboard_sidebar_layout, this);
		menu_instrument = (TextPreference) findViewById(R.id.menu_instrument);
		menu_record_list = (TextPreference) findViewById(R.id.menu_record_list);
		menu_setting = (TextPreference) findViewById(R.id.menu_setting);
		menu_record_sound = (TextPreference) findViewById(R.id.menu_record_sound);
		menu_metronome = (SwitchPreference2) findViewById(R.id.menu_metronome);
		menu_isshow_label = (SwitchPreference2) findViewById(R.id.menu_isshow_label);
		menu_is_shake = (SwitchPreference2) findViewById(R.id.menu_is_shake);
		menu_is_lock = (SwitchPreference2) findViewById(R.id.menu_is_lock);
		control_key_num = (AddAndSubPreference) findViewById(R.id.control_key_num);
		menu_metronome.setChecked(SharedPreferencesManager
				.getOpenMeteronome(mainWindow));
		menu_isshow_label.setChecked(SharedPreferencesManager
				.getDrawlabel(mainWindow));
		menu_is_shake.setChecked(SharedPreferencesManager
				.getVibratorState(mainWindow));
		menu_is_lock.setChecked(SharedPreferencesManager
				.getKeyboardLock(mainWindow));
		// When sound is enabled, the record and instrument entries are hidden, though their click
		// listeners are still attached below.
		if (mainWindow.isSoundEnabled()) {
			menu_record_sound.setVisibility(View.GONE);
			menu_instrument.setVisibility(View.GONE);
		}
		menu_instrument.setOnClickListener(this);
		menu_record_list.setOnClickListener(this);
		menu_setting.setOnClickListener(this);
		menu_record_sound.setOnClickListener(this);
		menu_metronome.setChangePreferenceObj(this);
		menu_isshow_label.setChangePreferenceObj(this);
		menu_is_shake.setChangePreferenceObj(this);
		menu_is_lock.setChangePreferenceObj(this);
		control_key_num.setKeysnumListener(this);
		int keysNumber = SharedPreferencesManager.getKeysNumber(mainWindow);
		String keyNum = mainWindow.getResources().getString(R.string.keys_num)
				+ " : " + keysNumber;
		control_key_num.setText(keyNum);
		// Registered only after every control holds its initial value, so callbacks always update
		// views that already exist.
		SharedPreferencesManager
				.registerOnSharedPreferenceChangeListener(mainWindow, this);
	}

	@Override
	public void add() {
		int keysNumber = SharedPreferencesManager.getKeysNumber(mainWindow);
		// Upper bound: at 52 or more the call does nothing. For example, 51 is stored as 52 and
		// the label reads the keys_num text plus " : 52".
		if (keysNumber >= 52) {
			return;
		}
		keysNumber++;
		SharedPreferencesManager.setKeysNumber(mainWindow, keysNumber);
		String keyNum = mainWindow.getResources().getString(R.string.keys_num)
				+ " : " + keysNumber;
		control_key_num.setText(keyNum);
	}

	@Override
	public void minus() {
		int keysNumber = SharedPreferencesManager.getKeysNumber(mainWindow);
		// Lower bound: at 6 or fewer the call does nothing. For example, 7 is stored as 6.
		if (keysNumber <= 6) {
			return;
		}
		keysNumber--;
		SharedPreferencesManager.saveKeysNumber(mainWindow, keysNumber);
		String keyNum = mainWindow.getResources().getString(R.string.keys_num)
				+ " : " + keysNumber;
		control_key_num.setText(keyNum);
	}

	@Override
	public void changeByResId(Res res, boolean isChecked) {
		int resourcesId = res.getResourcesId();
		// Dispatches on the resource id of the switch that changed; any other id is ignored and
		// nothing is stored.
		switch (resourcesId) {
		case R.id.menu_metronome:
			SharedPreferencesManager
					.setOpenMetronome(mainWindow, isChecked);
			break;
		case R.id.menu_isshow_label:
			SharedPreferencesManager.setDrawlabel(mainWindow, isChecked);
			break;
		case R.id.menu_is_shake:
			SharedPreferencesManager.setVibratorState(mainWindow,
					isChecked);
			break;
		case R.id.menu_is_lock:
			SharedPreferencesManager.putKeyboardLock(mainWindow,
					isChecked);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Only the clicked view's id is passed on, so MainWindow decides what each text entry
		// does.
		mainWindow.click(v.getId());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While the main window's isShow flag is false, every touch is intercepted here, so the
		// menu items receive none.
		if (!mainWindow.isShow) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// This check sits outside the chain below and swaps the record entry between its stop and
		// record icon and text.
		if (key.equals("IS_RECORDING")) {
			if (SharedPreferencesManager.getIsRecording(mainWindow)) {
				menu_record_sound.setImage(R.drawable.menu_stop);
				menu_record_sound.setText(R.string.menu_stop);
			} else {
				menu_record_sound.setImage(R.drawable.record);
				menu_record_sound.setText(R.string.menu_rec);
			}
		}

		// Each branch re-reads the value through SharedPreferencesManager rather than from the
		// passed SharedPreferences. Both "jn" and "keyboard_lock" refresh the lock switch.
		if (key.equals("OPEN_METRONOME")) {
			menu_metronome.setChecked(SharedPreferencesManager
					.getOpenMeteronome(mainWindow));
		} else if (key.equals("jn")) {
			menu_is_lock.setChecked(SharedPreferencesManager
					.getKeyboardLock(mainWindow));
		} else if (key.equals("keyboard_lock")) {
			menu_is_lock.setChecked(SharedPreferencesManager
					.getKeyboardLock(mainWindow));
		} else if (key.equals("DRAWLABEL")) {
			menu_isshow_label.setChecked(SharedPreferencesManager
					.getDrawlabel(mainWindow));
		} else if (key.equals("VIBRATOR_STATE")) {
			menu_is_shake.setChecked(SharedPreferencesManager
					.getVibratorState(mainWindow));
		} else if (key.equals("KEYSNUMBER")) {
			// Rebuilds the same label text as the constructor, so a key count changed elsewhere
			// shows here too.
			int keysNumber = SharedPreferencesManager
					.getKeysNumber(mainWindow);
			String keyNum = mainWindow.getResources().getString(
					R.string.keys_num)
					+ " : " + keysNumber;
			control_key_num.setText(keyNum);
		}
	}
}
