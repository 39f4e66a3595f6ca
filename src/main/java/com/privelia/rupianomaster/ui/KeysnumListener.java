/*
 * Two-method callback, minus and add, whose effect each implementer defines.
 */
package com.privelia.rupianomaster.ui;

public interface KeysnumListener {
	public void minus();
	public void add();
}
