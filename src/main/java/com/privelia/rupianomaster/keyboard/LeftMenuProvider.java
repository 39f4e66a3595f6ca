/*
 * Supplies a left menu's file list for a selected position, item names, icons and two drawables.
 */
package com.privelia.rupianomaster.keyboard;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface LeftMenuProvider {

	List getFileList(int selectedPosition);

	String[] getItemNames();

	int[] getItemIcon();

	Drawable getFolderIcon();

	Drawable getSelectedBg();

}
