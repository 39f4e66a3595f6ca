/*
 * Background render loop for one keyboard surface. It polls until isDraw is set by the constructor
 * or change. It then locks keyboardUtil, clears the flag, locks a canvas, and rotates it 180
 * degrees when MainKeyboard reports a turn. It draws every white key and then every black key, all
 * with one window computed for that frame. Clearing isRunning ends the loop after the current
 * pass.
 */
package com.privelia.rupianomaster.keyboard;

import android.graphics.Canvas;

class KeyDrawThread extends Thread {
    //DrawKeyboardUtil 类型的实例
    private DrawKeyboardUtil keyboardUtil;
    // 保存MainKeyboard 的实例
    private MainKeyboard mainKeyboard;
    /**
     * Repaint request; run clears it at the start of a pass, so a request made while drawing leads
     * to one more pass.
     */
    public boolean isDraw;

    /**
     * Key sizes passed to every drawKeyboard call; both stay zero until change is first called.
     */
    private int whiteKeyWidth;
    private int whiteKeyHeight;
    /**
     * Volatile so a false written by another thread is seen and stops the loop after the current
     * pass.
     */
    public volatile boolean isRunning;

    /**
     * Both flags start true, so the first pass draws as soon as the thread is started; the
     * constructor does not start it.
     */
    public KeyDrawThread(MainKeyboard mainKeyboard, DrawKeyboardUtil drawUtil, Object surfaceHolder) {
        this.mainKeyboard = mainKeyboard;
        keyboardUtil = drawUtil;
        isRunning = true;
        isDraw = true;
    }

    public void change(int width, int height) {
        this.whiteKeyWidth = width;
        this.whiteKeyHeight = height;
        isDraw = true;
    }

    @Override
    public void run() {
        Canvas canvas = null;

        while (isRunning) {
            if (!isDraw) {
                try {
                    // Polls every 25 ms instead of blocking; an interrupt only prints its trace
                    // and the loop carries on.
                    Thread.sleep(25L);
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            try {

                // Holds keyboardUtil's monitor for the whole frame, so any block synchronized on
                // the same object waits until the frame is drawn.
                synchronized (keyboardUtil) {
                    isDraw = false;
                    canvas = keyboardUtil.lockCanvas();
                    // With no canvas the pass draws nothing, and since isDraw is already false it
                    // waits for the next request.
                    if (canvas != null) {
                        if (mainKeyboard.getTurn()) {
                            // Rotating about the centre of the measured size turns the whole
                            // keyboard upside down in place.
                            canvas.rotate(180.0f, keyboardUtil.getMeaWidth() / 2,
                                    keyboardUtil.getMeaHeight() / 2);
                        }
                        // Both edges are converted to key counts once per frame, so every key is
                        // drawn against the same window.
                        int leftKeyIndex =
                                mainKeyboard.getLeftCountByWhiteIndex(mainKeyboard.getWhiteLeft());
                        int whiteLeft = mainKeyboard.getWhiteLeft();
                        int rightKeyIndex =
                                mainKeyboard.getLeftCountByWhiteIndex(mainKeyboard.getWhiteRight());
                        int keysNumber = mainKeyboard.keysNumber;
                        boolean drawlabel = mainKeyboard.drawlabel;
                        int i = mainKeyboard.whiteKeyboardList.size();
                        // White keys go first so the black keys drawn afterwards lie on top of
                        // them.
                        for (int k = 0; k < i; k++)
                            mainKeyboard.whiteKeyboardList.get(k).drawKeyboard(canvas, leftKeyIndex, whiteLeft,
                                    rightKeyIndex, whiteKeyWidth, whiteKeyHeight, keysNumber, drawlabel);
                        int j = mainKeyboard.blackKeyboardList.size();
                        for (int m = 0; m < j; m++)
                            mainKeyboard.blackKeyboardList.get(m).drawKeyboard(canvas, leftKeyIndex, whiteLeft,
                                    rightKeyIndex, whiteKeyWidth, whiteKeyHeight, keysNumber, drawlabel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An error before a canvas was locked ends the loop for good; otherwise the canvas
                // is posted and nulled so the finally block does not post it twice.
                if (canvas == null) break;
                keyboardUtil.unlockCanvasAndPost(canvas);
                canvas = null;
                isDraw = false;
            } finally {
                // Any canvas that was locked and not yet posted is posted here, once.
                if (canvas != null)
                    keyboardUtil.unlockCanvasAndPost(canvas);
                canvas = null;
            }
        }
    }
}
