/*
 * Drawing backend that makes a TextureView usable wherever DrawKeyboardUtil is expected, such as
 * in place of KeySurfaceView. The texture's lifecycle drives the DrawKeyboard: availability starts
 * drawing, size changes are passed on, and destruction stops it. Touches go to the same keyboard,
 * and lockCanvas and unlockCanvasAndPost bracket each frame.
 */
package com.privelia.rupianomaster.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

/**
 * TextureView backend, returned only when KeyboardViewFactory's flags allow it.
 * unlockCanvasAndPost is inherited from TextureView.
 */
@SuppressLint("NewApi")
public class KeyTextureView extends TextureView implements TextureView.SurfaceTextureListener, DrawKeyboardUtil {
    private DrawKeyboard drawKeyboard;

    /**
     * Registering the listener here lets draw, change and destroy reach drawKeyboard once the
     * view's texture exists.
     */
    public KeyTextureView(Context context, DrawKeyboard keyboard) {
        super(context);
        drawKeyboard = keyboard;
        setSurfaceTextureListener(this);
        setClickable(true);
    }

    public View getView(){
        return this;
    }

    @Override
    public int getMeaWidth() {
        return this.getMeasuredWidth();
    }

    @Override
    public int getMeaHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public Canvas lockCanvas() {
        // A null dirty rect locks the whole surface.
        return super.lockCanvas(null);
    }

    /**
     * Drawing starts only now, because TextureView.lockCanvas returns null while no texture is
     * available.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (drawKeyboard != null) {
            drawKeyboard.draw();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (drawKeyboard != null) {
            drawKeyboard.destroy();
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * The new pixel size is passed straight to drawKeyboard.change.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (drawKeyboard != null) {
            drawKeyboard.change(width, height);
        }
    }

    /**
     * Nothing is done per frame here; frames are posted through lockCanvas and
     * unlockCanvasAndPost.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The keyboard's return value decides whether the event is consumed; without a keyboard,
     * TextureView's default handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawKeyboard != null) {
            return drawKeyboard.touch(event);
        }
        return super.onTouchEvent(event);
    }
}
