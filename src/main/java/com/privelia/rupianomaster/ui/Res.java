/*
 * Contract for objects that report an integer Android resource id.
 */
package com.privelia.rupianomaster.ui;

public interface Res {

	public abstract int getResourcesId();
	
}
