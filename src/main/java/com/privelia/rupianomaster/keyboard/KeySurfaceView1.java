package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.privelia.rupianomaster.R;

/**
 * SurfaceView backend that forwards surface lifecycle callbacks and touches to the DrawKeyboard.
 */
public class KeySurfaceView1 extends SurfaceView implements SurfaceHolder.Callback,
        DrawKeyboardUtil {
    private SurfaceHolder surfaceHolder;

    private DrawKeyboard drawKeyboard;

    /**
     * drawKeyboard and surfaceHolder stay null here and no callback is registered. As a result,
     * lifecycle methods never fire and touches fall back to SurfaceView.
     */
    public KeySurfaceView1(Context context) {
        super(context);
    }

    public KeySurfaceView1(Context context, DrawKeyboard keyboard) {
        super(context);
        drawKeyboard = keyboard;
        setClickable(true); //make this view clickable
        setBackgroundColor(getResources().getColor(R.color.transparent));
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public View getView() {
        return this;
    }

    public int getMeaWidth() {
        return this.getMeasuredWidth();
    }

    public int getMeaHeight() {
        return this.getMeasuredHeight();
    }

    public Canvas lockCanvas() {
        // This returns null while the surface is not ready, and KeyDrawThread then skips the
        // frame.
        return surfaceHolder.lockCanvas();
    }

    public void unlockCanvasAndPost(Canvas paramCanvas) {
        // Each non-null canvas from lockCanvas has to be posted here before the next lock.
        surfaceHolder.unlockCanvasAndPost(paramCanvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (drawKeyboard != null) {
            return drawKeyboard.touch(paramMotionEvent);
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1,
                               int paramInt2, int paramInt3) {
        if (drawKeyboard != null) {
            drawKeyboard.change(paramInt2, paramInt3);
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
