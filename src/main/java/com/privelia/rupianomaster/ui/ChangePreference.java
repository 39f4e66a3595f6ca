/*
 * Callback that reports a Res together with its new checked state.
 */
package com.privelia.rupianomaster.ui;

public interface ChangePreference {
	public void changeByResId(Res res, boolean isChecked);
}
