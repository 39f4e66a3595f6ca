package com.privelia.rupianomaster;

import android.app.Activity;

import com.privelia.rupianomaster.ui.HorizontalScrollLayout;
import com.privelia.rupianomaster.ui.SidebarContentView;

/**
 * Screen with a side menu: the content slides left by a third of its width and the menu slides in
 * on the right.
 */
public abstract class BaseActivity extends Activity {
	/** True while the side menu is open. */
	public boolean isShow;
	protected HorizontalScrollLayout contentLayout;
	protected SidebarContentView sidebarLayout;

	public void show() {
		isShow = true;
		sidebarLayout.spread();
		contentLayout.spread(contentLayout.getMeasuredWidth() / 3);
	}

	public void hide() {
		isShow = false;
		sidebarLayout.packup(true);
		contentLayout.packup(true);
	}
}
