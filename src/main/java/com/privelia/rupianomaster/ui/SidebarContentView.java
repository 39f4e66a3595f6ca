/*
 * Slides its contents sideways by a third of its measured width, using a Scroller that advances
 * during the view's computeScroll pass.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SidebarContentView extends FrameLayout
{
  Context context;
  private Scroller scroller;

  public SidebarContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.scroller = new Scroller(context);
  }

  public final void spread()
  {
    int distance = getMeasuredWidth() / 3;
    // Starts with the content shifted a third to the right (a negative scroll) and animates it
    // back to rest over 450 ms; before measurement the width is 0 and nothing moves.
    this.scroller.startScroll(-distance, 0, distance, 0, 450);
    invalidate();
  }

  public final void packup(boolean needScroll)
  {
    int distance = getMeasuredWidth() / 3;
    int duration = 0;
    if (needScroll)
    {
      duration = 450;
      this.scroller.startScroll(0, 0, -distance, 0, duration);
      invalidate();
    } else {
      // With zero duration the scroller reaches its end on the first computeScroll, so the content
      // jumps a third to the right at once.
      this.scroller.startScroll(0, 0, -distance, 0, duration);
      invalidate();
    }

  }

  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      // Each frame moves to the scroller's current position and asks for another draw until the
      // animation finishes.
      scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
      postInvalidate();
    }
  }
}
