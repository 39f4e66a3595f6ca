/*
 * Wraps BitmapFactory.decodeResource, which returns null when the resource cannot be decoded.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MatrixUtil {
	public static Bitmap decodeResource(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}
}
