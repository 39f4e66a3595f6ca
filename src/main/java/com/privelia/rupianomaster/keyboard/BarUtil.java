/*
 * Contract for a scrolling keyboard bar: moving its window by one step or more, resetting or
 * saving its left edge, reading the left white index and key count, setting mode and rotation,
 * attaching an overview listener, and shared octave tables.
 */
package com.privelia.rupianomaster.keyboard;

import android.view.View;

public interface BarUtil {
    public final static int[] beginWhiteNoteSteps = new int[] {0, 2, 4, 6, 7, 9, 11};
    /**
     * Indexed by a white key's place in a seven-white group (0 to 6); getLeftCountByWhiteIndex
     * adds the entry to a count that grows by 12 per group.
     */
    public final static int[] leftAllKey = new int[] {0, 2, 4, 5, 7, 9, 11};
    public final static int[] leftWhiteKey = new int[] {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
    public final static int[] leftBlackKey = new int[] {0, 0, 0, 1, 1, 2, 2, 2, 3, 3, 4, 4};
    public void setMode(int mode);
    public int getKeysNumber();
    public boolean getTurn();
    public void setTurn(boolean turn);
    public View getView();
    public void moveLeftMore();
    public void moveLeftOne();
    public void moveRightMore();
    public void moveRightOne();
    public void resetBar();
    public void saveBarLeft(int left);
    public int getWhiteLeft();
    public void setOverviewBar(KeyboardMove movelistener);
    public void refreshBar();
}
