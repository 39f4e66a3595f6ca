/*
 * Contract for anything that supplies a View and can be cleared.
 */
package com.privelia.rupianomaster.ui;

import android.view.View;

public interface ViewProvider {

	public View getView();

	public void clear();

}
