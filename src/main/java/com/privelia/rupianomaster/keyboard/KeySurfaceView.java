/*
 * SurfaceView that serves as the DrawKeyboardUtil for a keyboard and passes its surface events and
 * touches to a DrawKeyboard. Surface creation calls draw, a size change calls change with the new
 * width and height, destruction calls destroy, and each touch goes to touch. Canvas locking and
 * posting go straight to the view's own SurfaceHolder. The one-argument constructor leaves the
 * holder and keyboard null and registers no callbacks.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.privelia.rupianomaster.R;

public class KeySurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        DrawKeyboardUtil {
    private SurfaceHolder surfaceHolder;

    private DrawKeyboard drawKeyboard;

    public KeySurfaceView(Context context) {
        super(context);
    }

    public KeySurfaceView(Context context, DrawKeyboard keyboard) {
        super(context);
        drawKeyboard = keyboard;
        setClickable(true); //make this view clickable
        // A transparent background lets whatever sits behind the view show through around the
        // drawn keys.
        setBackgroundColor(getResources().getColor(R.color.transparent));
        surfaceHolder = getHolder();
        // Registering this view as the holder's callback is what makes the three surface methods
        // below run.
        surfaceHolder.addCallback(this);
    }

    public View getView() {
        return this;
    }

    /**
     * The draw thread uses this size and the height below as the centre of its 180-degree
     * rotation.
     */
    public int getMeaWidth() {
        return this.getMeasuredWidth();
    }

    public int getMeaHeight() {
        return this.getMeasuredHeight();
    }

    /**
     * Each canvas returned here has to be handed back through unlockCanvasAndPost before the next
     * lock.
     */
    public Canvas lockCanvas() {
        return surfaceHolder.lockCanvas();
    }

    public void unlockCanvasAndPost(Canvas canvas) {
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * With a keyboard attached, its touch result alone decides whether the event is consumed, and
     * the base click handling is skipped.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (drawKeyboard != null) {
            return drawKeyboard.touch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
        if (drawKeyboard != null) {
            drawKeyboard.change(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (drawKeyboard != null) {
            drawKeyboard.draw();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawKeyboard != null) {
            drawKeyboard.destroy();
        }
    }
}
