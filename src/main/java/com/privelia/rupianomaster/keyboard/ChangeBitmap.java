package com.privelia.rupianomaster.keyboard;

import android.graphics.Bitmap;

public class ChangeBitmap {
	/**
	 * Returns a copy of bitmap scaled to width x height.
	 */
	public static Bitmap sizeChanged(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
