/*
 * Draws a circular progress indicator: a full ring, an optional centred percentage, and a progress
 * arc starting at the top. setProgress clamps values to max and schedules a redraw, and onDraw
 * derives the percentage and the sweep angle from progress/max. The style attribute chooses
 * between a stroked arc and a filled wedge.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.privelia.rupianomaster.Constant;

public class CircleProgressBar extends View {
	private int progress;
	private Paint paint;
	private int ringColor;
	private int progressColor;

	private int textColor;
	private float textSize;
	private float strokeWidth;
	/**
	 * Defaults to 30 when the attribute is absent; setMax rejects negative values.
	 */
	private int max;
	private boolean showText;
	/**
	 * Style 0 draws a stroked arc plus the percentage text, style 1 draws a filled wedge with no
	 * text, and any other value draws only the ring.
	 */
	private int style;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// Attributes are read by index. The order of Constant.circleProgressBarAttrs must match
		// indices 0 to 7 below.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				Constant.circleProgressBarAttrs);

		ringColor = mTypedArray.getColor(0, Color.RED);
		progressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		textSize = mTypedArray.getDimension(4, 15);
		strokeWidth = mTypedArray.getDimension(2, 5);
		max = mTypedArray.getInteger(5, 30);
		showText = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);

		mTypedArray.recycle();
	}

	public int getProgress() {
		return progress;
	}

	public void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * Negative values throw, and values above max are clamped to max. postInvalidate lets this be
	 * called from a non-UI thread.
	 */
	public void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
	}

	/**
	 * Adds the delta to the current progress through setProgress, so the sum goes through the same
	 * negative check and the same clamping.
	 */
	public void incrementProgress(int progress) {
		System.out.println("\u66f4\u65b0\u8fdb\u5ea6\u6761\uff1a" + progress);
		setProgress(this.progress + progress);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the view's width serves as both the x and y of the centre, so the circle fits a
		// square as wide as the view.
		int width = getWidth() / 2;
		// The stroke is centred on the radius, so half the stroke is subtracted to keep it inside;
		// for example, width 100 and stroke 10 give centre 50 and radius 45.
		int radius = (int) (width - strokeWidth / 2);

		paint.setColor(ringColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(width, width, radius, paint);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		// For example, progress 15 with max 30 gives 0.5 × 100 = 50%.
		int percent = (int) (((float) progress / (float) max) * 100);
		float textWidth = paint.measureText(percent + "%");

		if (showText && percent != 0 && style == 0) {
			// Adding half the text size to the centre y roughly centres the text vertically, since
			// drawText positions the baseline.
			canvas.drawText(percent + "%", width - textWidth / 2, width
					+ textSize / 2, paint);
		}
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(width - radius, width - radius, width + radius,
				width + radius);

		if (progress != 0) {
			switch (style) {
			case 0:
				paint.setStyle(Paint.Style.STROKE);
				// Integer sweep angle: 15 × 360 / 30 = 180 degrees, starting from -90 (the top)
				// and going clockwise.
				canvas.drawArc(oval, -90, progress * 360 / max, false, paint);
				break;
			case 1:
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawArc(oval, -90, progress * 360 / max, true, paint);
				break;
			default:
				break;
			}
		}

	}
}
