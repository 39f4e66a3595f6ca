/*
 * Draws one piano key from bitmaps shared through LoadPianoBitmap. A white key sits at its white
 * count minus the window's left white index, times the white width. A black key is four fifths as
 * wide, scaled in height, and centred on the right edge of the white key to its left. The image
 * follows the pressed state and downType, and white keys can carry a note-name label.
 */
package com.privelia.rupianomaster.keyboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class KeyboardImpl extends Keyboard {
	public KeyboardImpl(int keyID) {
		super(keyID);
		if(!isWhiteKey){
			// A black key stores the white count of the key just below it, and drawKeyboard places
			// it against that white key.
			leftwhiteKeyCount = MainKeyboard.getWhiteCount(keyID - 1);
		}else {
			whiteCount = MainKeyboard.getWhiteCount(keyID);
		}
	}
	@Override
	public void drawKeyboard(Canvas canvas, int leftKeyIndex, int whiteLeft, int rightKeyIndex,
			int whiteWidth, int whiteHeight, int keyboardnumber,
			boolean drawlabel) {
		super.drawKeyboard(canvas, leftKeyIndex, whiteLeft, rightKeyIndex, whiteWidth, whiteHeight,keyboardnumber,
				drawlabel);
		Bitmap bitmap;
		if (isWhiteKey) {
			width = whiteWidth;
			height = whiteHeight;
			// For example whiteCount 25, whiteLeft 23 and width 60 give x0 = 120; keys left of the
			// window get a negative x0 and fall outside the canvas.
			x0 = (whiteCount - whiteLeft) * width;
			y0 = 0;
			if (isDown) {
				// The pressed image depends on downType: 0, 1 and 2 each pick a different bitmap, and any
				// other value picks plain down.
				if(downType == 0){
					bitmap = LoadPianoBitmap.white_down_right;
				} else if(downType == 1){
					bitmap = LoadPianoBitmap.white_down_left;
				} else if(downType == 2){
					bitmap = LoadPianoBitmap.white_flag_key;
				} else {
					bitmap = LoadPianoBitmap.white_down;
				}
			}
			else {
				bitmap = LoadPianoBitmap.white_up;
			}
		} else {
			// Integer division comes first: a white width of 60 gives 12 * 4 = 48, and 62 also
			// gives 48.
			width = whiteWidth / 5 *4;
			height = (int) (whiteHeight * scale);
			// With leftwhiteKeyCount 3, whiteLeft 0, whiteWidth 60 and width 48, x0 = 4 * 60 - 24
			// = 216, centring the key on x = 240.
			x0 = (leftwhiteKeyCount - whiteLeft + 1) * whiteWidth - width / 2;
			y0 = 0;
			if (isDown) {
				if(downType == 0){
					bitmap = LoadPianoBitmap.black_down_right;
				} else if(downType == 1){
					bitmap = LoadPianoBitmap.black_down_left;
				}else if(downType == 2){
					bitmap = LoadPianoBitmap.black_flag_key;
				} else {
					bitmap = LoadPianoBitmap.black_down;
				}
			}
			else {
				bitmap = LoadPianoBitmap.black_up;
			}
		}
		// draw white or black key
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight()), new Rect(x0, y0, x0
				+ width, y0 + height), bitmapPaint);
		if (isWhiteKey && drawlabel) {
			// draw the String of notation on a rounded label near the bottom of the key
			int space = width / 5;
			int labelWidth = space * 3;
			int labelLeft = space + x0;
			int labelRight = labelLeft + labelWidth;
			int labelBottom = height - space / 2;
			int labelTop = labelBottom - labelWidth;
			canvas.drawRoundRect(new RectF(labelLeft, labelTop, labelRight, labelBottom), 6, 6, labelPaint);
			int padding = labelWidth / 5;
			textPaint.setTextSize(padding * 3);
			// keyName needs an entry for every white count that is drawn with a label.
			canvas.drawText(keyName[whiteCount], labelLeft + padding, labelBottom - padding, textPaint);
		}
	}
}
