/*
 * Package-private contract for four getters returning string keys and values and int ids and
 * values.
 */
package com.privelia.rupianomaster.ui;

interface ValueSource
{
	public abstract String[] getStringKeys();

	public abstract String[] getStringValues();

	public abstract int[] getIntIds();

	public abstract int[] getIntValues();

}
