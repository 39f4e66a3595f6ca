package com.privelia.rupianomaster;

/**
 * Attribute sets for obtainStyledAttributes, each in ascending id order.
 */
public class Constant {
	public static final int[] turn = { R.attr.turn };
	public static final int[] isTurn = { R.attr.isTurn };
	/** 0 the icon, 1 the title. */
	public static final int[] preferenceAttrs = { R.attr.icon, R.attr.title };
	/** CircleProgressBar's attributes by the indices it reads. */
	public static final int[] circleProgressBarAttrs = { R.attr.ringColor, R.attr.progressColor,
			R.attr.ringWidth, R.attr.progressTextColor, R.attr.progressTextSize,
			R.attr.progressMax, R.attr.showText, R.attr.progressStyle };
}
