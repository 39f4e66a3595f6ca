package com.privelia.rupianomaster.keyboard;

import android.graphics.Canvas;

/**
 * Redraws every key whenever isDraw is set, and otherwise polls every 25 ms. The loop runs until
 * isRunning is cleared.
 */
class KeyDrawThread extends Thread {
    //DrawKeyboardUtil 类型的实例
    private DrawKeyboardUtil keyboardUtil;
    // 保存MainKeyboard 的实例
    private MainKeyboard key;
    /**
     * Other threads set this to request a frame. The loop clears it at the start of each frame.
     */
    public boolean isDraw;

    private int whiteKeyWidth;
    private int whiteKeyHeight;
    public volatile boolean isRunning;

    /**
     * The surfaceHolder argument is not stored.
     */
    public KeyDrawThread(MainKeyboard mainKeyboard, DrawKeyboardUtil drawUtil, Object surfaceHolder) {
        key = mainKeyboard;
        keyboardUtil = drawUtil;
        isRunning = true;
        isDraw = true;
    }

    /**
     * These values reach every key's drawKeyboard as the white key width and height. Setting them
     * also requests a redraw.
     */
    public void change(int width, int height) {
        this.whiteKeyWidth = width;
        this.whiteKeyHeight = height;
        isDraw = true;
    }

    @Override
    public void run() {
        Canvas localCanvas = null;

        while (isRunning) {
            if (!isDraw) {
                try {
                    Thread.sleep(25L);
                    continue;
                } catch (InterruptedException localInterruptedException) {
                    localInterruptedException.printStackTrace();
                }
                continue;
            }

            try {

                synchronized (keyboardUtil) {
                    // The flag is cleared before drawing, so a request that arrives during this
                    // frame causes another pass.
                    isDraw = false;
                    localCanvas = keyboardUtil.lockCanvas();
                    if (localCanvas != null) {
                        // When turned, the canvas is rotated 180 degrees about the view center, so
                        // the whole keyboard is drawn upside down.
                        if (key.getTurn()) {
                            localCanvas.rotate(180.0f, keyboardUtil.getMeaWidth() / 2,
                                    keyboardUtil.getMeaHeight() / 2);
                        }
                        int whiteLeft = key.getLeftCountByWhiteIndex(key.getWhiteLeft());
                        int d = key.getWhiteLeft();
                        int whiteRight = key.getLeftCountByWhiteIndex(key.getWhiteRight());
                        int keysN = key.keysNumber;
                        boolean drawL = key.drawlabel;
                        int i = key.whiteKeyboardList2.size();
                        // White keys are drawn first so that black keys paint over them.
                        for (int k = 0; k < i; k++)
                            key.whiteKeyboardList2.get(k).drawKeyboard(localCanvas, whiteLeft, d, whiteRight,
                                    whiteKeyWidth, whiteKeyHeight, keysN, drawL);
                        int j = key.blackKeyboardList3.size();
                        for (int m = 0; m < j; m++)
                            key.blackKeyboardList3.get(m).drawKeyboard(localCanvas, whiteLeft, d, whiteRight,
                                    whiteKeyWidth, whiteKeyHeight, keysN, drawL);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (localCanvas == null) break;
                keyboardUtil.unlockCanvasAndPost(localCanvas);
                localCanvas = null;
                isDraw = false;
            } finally {
                // Any canvas that was locked and not yet posted is posted here, once.
                if (localCanvas != null)
                    keyboardUtil.unlockCanvasAndPost(localCanvas);
                localCanvas = null;
            }
        }
    }
}
