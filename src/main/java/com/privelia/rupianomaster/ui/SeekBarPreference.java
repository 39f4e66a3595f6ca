/*
 * Shows a dialog with a seek bar for picking one numeric setting, either a whole number or a float
 * kept to hundredths, and appends the stored value to the preference summary. The constructor
 * reads the mode and the range from XML attributes. Opening the dialog loads the stored value,
 * places the bar relative to the minimum and registers this object as the bar's listener. Dragging
 * updates the working value and its label, and a positive close persists that value. Float
 * settings are carried in hundredths so the integer seek bar can hold them.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;

public final class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	private SeekBar seekBar;
	private TextView currentView;
	/**
	 * Working value in seek bar units: the setting itself in int mode, or the float times 100 in
	 * float mode. It is reloaded from storage each time the dialog opens or the summary is read.
	 */
	private int current_value;
	private float currentFloatValue;
	private int valueType;
	boolean intType;
	private int minIntValue;
	private int maxIntValue;
	private int defaultIntValue;
	private float minFloatValue;
	private float maxFloatValue;
	private float defaultFloatValue;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获取属性值
		this.valueType = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.privelia.rupianomaster", "value_type",
				0);
		// A value_type of 1 selects float mode; any other value, including the default 0, selects
		// int mode.
		if (this.valueType == 1) {
			this.intType = false;
			this.minFloatValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/com.privelia.rupianomaster",
					"minFloatValue", 0.0F);
			// Float bounds are also kept as hundredths, so a range of 0.0 to 1.0 becomes 0 to 100
			// on the bar; the cast truncates toward zero.
			this.minIntValue = (int) (100.0F * this.minFloatValue);
			this.maxFloatValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/com.privelia.rupianomaster",
					"maxFloatValue", 1.0F);
			this.maxIntValue = (int) (100.0F * this.maxFloatValue);
			this.defaultFloatValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android",
					"defaultFloatValue", 0.19F);
			this.defaultIntValue = (int) (100.0F * this.defaultFloatValue);
		} else {
			this.intType = true;
			this.minIntValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.privelia.rupianomaster",
					"minIntValue", 0);
			this.maxIntValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.privelia.rupianomaster",
					"maxIntValue", 100);
			this.defaultIntValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
					"defaultIntValue", 10);
		}
	}

	public CharSequence getSummary() {
		// The stored value is read again on each call and appended after the static summary text,
		// so a summary of "Level: " with a stored 30 gives "Level: 30".
		String summary = super.getSummary().toString();
		int value = 0;
		String str = null;
		if (this.intType) {
			value = SharedPreferencesManager.getPreferencesInfo(getContext(),
					getKey());
			str = String.valueOf(value);
			this.current_value = value;
		} else {
			this.currentFloatValue = SharedPreferencesManager.getPressureratio(
					getContext(), getKey());
			this.current_value = (int) (100.0F * this.currentFloatValue);
			str = String.valueOf(this.currentFloatValue);
		}
		summary = summary + str;
		return summary;
	}

	protected View onCreateDialogView() {
		View view = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.prefs_dialog_slider, null);

		TextView minValueView = (TextView) view.findViewById(R.id.min_value);
		TextView maxValueView = (TextView) view.findViewById(R.id.max_value);
		this.currentView = (TextView) view.findViewById(R.id.current_value);
		if (this.intType) {
			this.current_value = SharedPreferencesManager.getPreferencesInfo(
					getContext(), getKey());
			this.currentView.setText(Integer.toString(this.current_value));
		} else {
			this.currentFloatValue = SharedPreferencesManager
					.getPressureratio(getContext(), getKey());
			this.current_value = (int) (100.0F * this.currentFloatValue);
			this.currentView.setText(Float.toString(this.currentFloatValue));
		}

		String minValue = null;
		String maxValue = null;
		if (this.intType) {
			minValue = Integer.toString(this.minIntValue);
			maxValue = Integer.toString(this.maxIntValue);
		} else {
			minValue = Float.toString(this.minFloatValue);
			maxValue = Float.toString(this.maxFloatValue);
		}
		minValueView.setText(minValue);
		maxValueView.setText(maxValue);

		this.seekBar = ((SeekBar) view.findViewById(R.id.seek_bar));
		// The bar always starts at 0, so both its range and its position are offset by the
		// minimum: with min 10, max 50 and a stored 30, the bar maximum is 40 and the progress is
		// 20.
		this.seekBar.setMax(this.maxIntValue - this.minIntValue);
		this.seekBar.setProgress(this.current_value - this.minIntValue);
		// The listener is attached after the first setProgress, so that initial positioning does
		// not pass through onProgressChanged.
		this.seekBar.setOnSeekBarChangeListener(this);

		return view;
	}

	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// On cancel, storage is left untouched, and the working value is replaced from storage the
		// next time the dialog opens.
		if (positiveResult) {
			if (shouldPersist()) {
				if (this.intType) {
					persistInt(this.current_value);
				} else {
					persistFloat(this.currentFloatValue);
				}
			}
			// Signals the change so the row is redrawn and getSummary reads the stored value
			// again.
			notifyChanged();
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs for user drags and for programmatic changes alike, because fromUser is not checked.
		// For example, in float mode with a minimum of 0.05 (5 hundredths), progress 14 gives 19
		// hundredths and shows 0.19.
		if (this.intType) {
			this.current_value = (progress + this.minIntValue);
			this.currentView.setText(Integer.toString(this.current_value));
		} else {
			this.current_value = (progress + this.minIntValue);
			this.currentFloatValue = (this.current_value / 100.0F);
			this.currentView.setText(Float.toString(this.currentFloatValue));
		}
	}
}
