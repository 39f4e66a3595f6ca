/*
 * Lifecycle a keyboard view drives: start drawing, resize, tear down, and handle touches.
 */
package com.privelia.rupianomaster.keyboard;

import android.view.MotionEvent;

public interface DrawKeyboard {
    public void draw();
	public void change(int width, int height);
	public void destroy();
	public boolean touch(MotionEvent ev);
}
