/*
 * Called with the chosen left-menu position; RecordingsListView selects that item.
 */
package com.privelia.rupianomaster.keyboard;

public interface LeftMenuClickListener {

	void click(int starPlay);
}
