/*
 * Horizontal LinearLayout with drawing turned on through setWillNotDraw(false); onDraw only calls
 * the parent, and the BuildFileManagerView argument is ignored.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

public class RecordLinearLayout extends LinearLayout {

	public RecordLinearLayout(BuildFileManagerView buildFileManagerView, Context context) {
		super(context);
		setWillNotDraw(false);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
