/*
 * Slides its content sideways by animating scrollX with a Scroller. spread opens by a given
 * offset, packup returns to 0, and computeScroll applies each step and requests the next frame
 * until the Scroller finishes. While the content is shown, a press landing left of the visible
 * content edge is consumed and passed to the hosting activity's hide, so the context must be a
 * BaseActivity.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.privelia.rupianomaster.BaseActivity;

public class HorizontalScrollLayout extends FrameLayout{
	private Context context;
	private Scroller scroller;
	private int measuredWidth;
	private boolean isShow=false;
	
	public HorizontalScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller=new Scroller(context);
	}
	
	/**
	 * 展开
	 * @param size 
	 */
	public void spread(int size){
		// Starts from the current scrollX, so two spread calls add their offsets. 450 is the
		// duration in milliseconds, and invalidate drives computeScroll.
		scroller.startScroll(getScrollX(), 0, size, 0,450);
		invalidate();
		isShow=true;
	}
		
	public void packup(boolean needScroll){
		int size=0;
		// With needScroll false the duration is 0, so the next computeScroll jumps straight to
		// scrollX 0.
		if(needScroll)
			size=450;
		scroller.startScroll(getScrollX(), 0, -getScrollX(), 0,size);
		invalidate();
		isShow=false;
	}
	
	public boolean isShow(){
		return isShow;
	}
	
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept=false;
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			// For example, with measuredWidth 480 and scrollX 300, a touch at x 100 gives 80 > 0
			// and triggers hide. A touch at x 200 gives -20 and falls through to normal
			// interception.
			if(isShow&&(measuredWidth-getScrollX()-ev.getX()>0.0f)){
				 ((BaseActivity)context).hide();
				 isIntercept=true;
			}else
				isIntercept=super.onInterceptTouchEvent(ev);
		}else {
			isIntercept=super.onInterceptTouchEvent(ev);
		}
		return isIntercept;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Read before super.onMeasure, so this is the width from the previous measure pass, and 0
		// on the first pass.
		measuredWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
