/*
 * A settings row holding one on/off control whose label comes from index 1 of the shared
 * preference attribute set. The constructor inflates a checkbox layout below Honeycomb and a
 * switch layout otherwise. onFinishInflate then finds the control among the direct children and
 * registers this row as its listener. Each state change is passed, with the new value, to the
 * ChangePreference the caller set, if there is one.
 */
package com.privelia.rupianomaster.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.R;

public class SwitchPreference extends LinearLayout implements CompoundButton.OnCheckedChangeListener, Res {
	Context context;
	private CompoundButton button;
	CharSequence text;
	ChangePreference changePreference;

	public SwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		TypedArray array = this.context.obtainStyledAttributes(attrs, Constant.preferenceAttrs);
		text = array.getText(1);
		array.recycle();

		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.setOrientation(VERTICAL);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			LayoutInflater.from(context).inflate(R.layout.checkbox_preference_view, this);	
		}else{
			LayoutInflater.from(context).inflate(R.layout.switch_preference_view, this);
		}
	}

	public int getResourcesId() {
		return getId();
	}

	public void setChangePreferenceObj(ChangePreference changePreference) {
		this.changePreference = changePreference;
	}

	@SuppressLint("NewApi")
	public void setChecked(boolean isOpen) {
		button.setChecked(isOpen);
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (changePreference != null) {
			changePreference.changeByResId(this, isChecked);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		int count = this.getChildCount();
		// Only direct children are scanned; if several are CompoundButtons, the last one found is
		// kept.
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (child instanceof CompoundButton) {
				this.button = (CompoundButton) child;
				this.button.setOnCheckedChangeListener(this);
				if (text != null) {
					this.button.setText(text);
				}
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the inner button is enabled or disabled; the row's own enabled flag stays as it
		// was.
		button.setEnabled(enabled);
	}
}
