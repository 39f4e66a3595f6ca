/*
 * Surface access a draw thread needs: lock and post a canvas, plus the view and its measured size.
 */
package com.privelia.rupianomaster.keyboard;

import android.graphics.Canvas;
import android.view.View;

public interface DrawKeyboardUtil {
    public Canvas lockCanvas();
    public void unlockCanvasAndPost(Canvas canvas);
    public View getView();
    public int getMeaWidth();
    public int getMeaHeight();
}
