package com.privelia.rupianomaster.keyboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One of the 88 keys, A0 (key index 0) to C8 (87). Position and size are set while it is drawn.
 */
public class Keyboard {
	/** Note names of the 52 white keys, indexed by the white count. */
	public static final String[] keyName = new String[52];

	static {
		keyName[0] = "A0";
		keyName[1] = "B0";
		for (int i = 2; i < 52; i++) {
			keyName[i] = "CDEFGAB".charAt((i - 2) % 7) + "" + ((i - 2) / 7 + 1);
		}
	}

	public int keyIndex;
	public boolean isWhiteKey;
	/** White keys left of a black key, and the white count of a white key. */
	public int leftwhiteKeyCount;
	public int whiteCount;
	public int x0;
	public int y0;
	public int width;
	public int height;
	public boolean isDown;
	/** Which pressed image is drawn: 0, 1 and 2 pick their own, any other the plain one. */
	public int downType;
	/** Height of a black key as a share of the white key height. */
	protected float scale = 0.6f;
	protected Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	protected Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Keyboard(int keyIndex) {
		this.keyIndex = keyIndex;
		// Key 3 is C1, so (key + 9) % 12 is the place in the octave counted from C.
		switch ((keyIndex + 9) % 12) {
		case 1:
		case 3:
		case 6:
		case 8:
		case 10:
			isWhiteKey = false;
			break;
		default:
			isWhiteKey = true;
		}
		labelPaint.setColor(Color.LTGRAY);
		textPaint.setColor(Color.BLACK);
	}

	public void setDown(int downType) {
		this.downType = downType;
		isDown = true;
	}

	public void setUpdate() {
		isDown = false;
	}

	public void drawKeyboard(Canvas canvas, int leftKeyIndex, int whiteLeft, int rightKeyIndex,
			int whiteWidth, int whiteHeight, int keyboardnumber, boolean drawlabel) {
	}
}
