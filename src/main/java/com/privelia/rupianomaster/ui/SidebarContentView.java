package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Frame whose content slides horizontally by a third of its width.
 */
public class SidebarContentView extends FrameLayout
{
  Context context;
  private Scroller scroller;

  public SidebarContentView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    this.scroller = new Scroller(paramContext);
  }

  /**
   * Scrolls from -width/3 back to 0 over 450 ms, e.g. width 900 goes from -300 to 0.
   */
  public final void spread()
  {
    int i = getMeasuredWidth();
    int j = i / 3;
    int k = -j;
    this.scroller.startScroll(k, 0, j, 0, 450);
    invalidate();
  }

  /**
   * Scrolls from 0 to -width/3, animated over 450 ms when true and with zero duration otherwise.
   */
  public final void packup(boolean paramBoolean)
  {
    int i = getMeasuredWidth();
    int j = i / 3;
    int k = 0;
    if (paramBoolean)
    {
      k = 450;
      this.scroller.startScroll(0, 0, -j, 0, k);
      invalidate();
    } else {
      this.scroller.startScroll(0, 0, -j, 0, k);
      invalidate();
    }

  }

  /**
   * Called every frame while the scroller runs; postInvalidate keeps the frames coming until it
   * finishes.
   */
  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      int i = this.scroller.getCurrX();
      int j = this.scroller.getCurrY();
      scrollTo(i, j);
      postInvalidate();
    }
  }
}
