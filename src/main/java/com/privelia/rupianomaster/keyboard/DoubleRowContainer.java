/*
 * LinearLayout that holds one or two PianoView rows and checks each finger of a multi-touch move
 * against their bar views. After inflation it caches the bar view of each row. It takes the second
 * row only when the hosting RecordPiano reports mode 2 or 3. onTouchEvent then hit-tests every
 * pointer of a move event against those cached views and consumes the move.
 */
package com.privelia.rupianomaster.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.R;

public class DoubleRowContainer extends LinearLayout {
	/**
	 * The hosting activity, read once in onFinishInflate.
	 */
	private RecordPiano play;
	private PianoView piano2;
	private BarUtil piano1BarUtil;
	private BarUtil piano2BarUtil;
	/**
	 * Bar views hit-tested per pointer; view2 and piano2 stay null in one-row modes, and
	 * onTouchEvent checks piano2 before using view2.
	 */
	private View view1;
	private View view2;

	public DoubleRowContainer(Context context) {
		super(context);
	}
	
	public DoubleRowContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressLint("NewApi")
	public DoubleRowContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		// The context must be a RecordPiano; any other host makes this cast throw
		// ClassCastException.
		play = (RecordPiano) getContext();
		PianoView piano1 = (PianoView) findViewById(R.id.piano);
		piano1BarUtil = piano1.getBarUtil();
		view1 = piano1BarUtil.getView();
		int mode = play.getMode();
		
		// the second keyboard row only exists in the two-row modes
		if (mode == 2 || mode == 3) {
			piano2 = (PianoView) findViewById(R.id.piano2);
			piano2BarUtil = piano2.getBarUtil();
			view2 = piano2BarUtil.getView();
		}
		super.onFinishInflate();
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// Masking strips the pointer-index bits, so a move matches whichever finger moved; every
		// other action goes to the LinearLayout handling.
		if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				final float x = event.getX(i);
				final float y = event.getY(i);
				Rect outRect1 = new Rect();
				view1.getHitRect(outRect1);
				if (outRect1.contains((int) x, (int) y)) {
					int top = view1.getTop();
					event.offsetLocation(0, -top);
					event.offsetLocation(0, top);
					
				} else if (piano2 != null) {
					int top2 = piano2.getTop();
					Rect newrect = new Rect();
					view2.getHitRect(newrect);
					// view2's hit rect is moved down by piano2's top before it is compared with
					// the pointer's x and y.
					newrect.offset(0, top2);
					if (newrect.contains((int) x, (int) y)) {
						int top = view2.getTop();
						event.offsetLocation(0, -(top + top2));
						event.offsetLocation(0, top + top2);
					}
				}
			}
			// The shift extracts the index of the pointer that changed.
			final int actionIndex2 = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final float x = event.getX(actionIndex2);
				final float y = event.getY(actionIndex2);
				Rect outRect1 = new Rect();
				view1.getHitRect(outRect1);
				if (outRect1.contains((int) x, (int) y)) {
					int top = view1.getTop();
					event.offsetLocation(0, -top);
				}
			// Every move event is consumed here, so the base handler never sees moves.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
