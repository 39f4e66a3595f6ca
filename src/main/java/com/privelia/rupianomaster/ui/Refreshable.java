/*
 * Callback that refreshes with an array of arguments whose meaning each implementer defines.
 */
package com.privelia.rupianomaster.ui;

public interface Refreshable {
	public void refresh(Object[] obj);
}
