/*
 * Holds the key, overview-bar and lock bitmaps in static fields shared by every keyboard view,
 * with load and destroy counted in pairs. load adds a user, decodes the base images and builds
 * 180-degree rotated copies in the _new fields. destroy removes a user; it first handles
 * black_flag_key on its own. Otherwise it recycles and nulls the remaining fields only when the
 * count is exactly zero. The fields stay null until load runs.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.privelia.rupianomaster.R;

/**
 * 加载钢琴位图
 * 
 */
public class LoadPianoBitmap {
	public static Bitmap white_down;
	/**
	 * Built by load as a 180-degree rotation of white_down; each _new field pairs with its base
	 * bitmap in the same way.
	 */
	public static Bitmap white_down_new;
	/**
	 * load does not assign this field, white_down_right, white_flag_key or their black
	 * counterparts; KeyboardImpl draws them for pressed keys with downType 0, 1 or 2.
	 */
	public static Bitmap white_down_left;
	public static Bitmap white_down_right;
	public static Bitmap white_flag_key;
	public static Bitmap white_up;
	public static Bitmap white_up_new;
	public static Bitmap black_down;
	public static Bitmap black_down_new;
	public static Bitmap black_down_left;
	public static Bitmap black_down_right;
	public static Bitmap black_flag_key;
	public static Bitmap black_up;
	public static Bitmap black_up_new;

	public static Bitmap overviewbar;
	public static Bitmap overviewbar_new;

	public static Bitmap keyborad_lock;
	public static Bitmap keyborad_lock_new;

	/**
	 * The count of load calls minus destroy calls. destroy clamps it at zero, and recycles the
	 * bitmaps only when the last user is gone.
	 */
	private static int refCount = 0;

	/**
	 * Each call lowers the count by one before any other check, so it should follow a matching
	 * load.
	 */
	public static void destroy() {
		refCount--;
		// When black_flag_key is set, only it is recycled and the call returns, leaving the count
		// lowered and every other bitmap in place.
		if (black_flag_key != null) {
			black_flag_key.recycle();
			black_flag_key = null;
			return;
		}
		// A destroy without a matching load would take the count below zero; it is reset to zero
		// and nothing is recycled, for example 0 becomes -1 and then 0 again.
		if (refCount < 0) {
			refCount = 0;
			return;
		}
		// Another view still draws with them.
		if (refCount > 0) {
			return;
		}
		// The count is exactly zero here: each non-null bitmap is recycled and nulled so no field
		// keeps pointing at a recycled bitmap.
		if (white_up != null) {
			white_up.recycle();
			white_up = null;
		}
		if (white_down != null) {
			white_down.recycle();
			white_down = null;
		}
		if (black_up != null) {
			black_up.recycle();
			black_up = null;
		}
		if (black_down != null) {
			black_down.recycle();
			black_down = null;
		}
		if (white_up_new != null) {
			white_up_new.recycle();
			white_up_new = null;
		}
		if (white_down_new != null) {
			white_down_new.recycle();
			white_down_new = null;
		}
		if (black_up_new != null) {
			black_up_new.recycle();
			black_up_new = null;
		}
		if (black_down_new != null) {
			black_down_new.recycle();
			black_down_new = null;
		}
		if (overviewbar != null) {
			overviewbar.recycle();
			overviewbar = null;
		}
		if (overviewbar_new != null) {
			overviewbar_new.recycle();
			overviewbar_new = null;
		}
		if (keyborad_lock != null) {
			keyborad_lock.recycle();
			keyborad_lock = null;
		}
		if (keyborad_lock_new != null) {
			keyborad_lock_new.recycle();
			keyborad_lock_new = null;
		}
		if (white_down_left != null) {
			white_down_left.recycle();
			white_down_left = null;
		}
		if (white_down_right != null) {
			white_down_right.recycle();
			white_down_right = null;
		}
		if (white_flag_key != null) {
			white_flag_key.recycle();
			white_flag_key = null;
		}
		if (black_down_left != null) {
			black_down_left.recycle();
			black_down_left = null;
		}
		if (black_down_right != null) {
			black_down_right.recycle();
			black_down_right = null;
		}
	}

	@SuppressWarnings("unused")
	public static void load(Resources res) {
		refCount++;
		// When black_flag_key is null the resources are decoded again and every field below is
		// replaced.
		if (black_flag_key != null) {
			return;
		}
		white_up = MatrixUtil.decodeResource(res, R.drawable.white_up);
		white_down = MatrixUtil.decodeResource(res, R.drawable.white_down);
		black_up = MatrixUtil.decodeResource(res, R.drawable.black_up);
		black_down = MatrixUtil.decodeResource(res, R.drawable.black_down);
		// One matrix serves every rotated copy; each copy is a separate bitmap, which is why
		// destroy recycles both the base and the _new field.
		Matrix matrix = new Matrix();
		matrix.preRotate(180);
		white_up_new = Bitmap.createBitmap(white_up, 0, 0, white_up
				.getWidth(), white_up.getHeight(), matrix, false);
		white_down_new = Bitmap.createBitmap(white_down, 0, 0, white_down
				.getWidth(), white_down.getHeight(), matrix, false);
		black_up_new = Bitmap.createBitmap(black_up, 0, 0, black_up
				.getWidth(), black_up.getHeight(), matrix, false);
		black_down_new = Bitmap.createBitmap(black_down, 0, 0, black_down
				.getWidth(), black_down.getHeight(), matrix, false);
		overviewbar = MatrixUtil.decodeResource(res, R.drawable.overviewbar);
		overviewbar_new = Bitmap.createBitmap(overviewbar, 0, 0,
				overviewbar.getWidth(), overviewbar.getHeight(), matrix,
				false);
		keyborad_lock = MatrixUtil.decodeResource(res, R.drawable.keyborad_lock);
		keyborad_lock_new = Bitmap.createBitmap(keyborad_lock, 0, 0,
				keyborad_lock.getWidth(), keyborad_lock.getHeight(), matrix,
				false);
	}
}
