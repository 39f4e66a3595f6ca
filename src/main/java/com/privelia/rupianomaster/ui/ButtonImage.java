/*
 * Holds a button's normal and pressed bitmaps together with a label, a description, a selectable
 * flag and a Domain set after construction. The resource-id constructor decodes both images and
 * marks the button not selectable. The bitmap constructor marks it selectable. Getters return the
 * stored references.
 */
package com.privelia.rupianomaster.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privelia.rupianomaster.e.Domain;

public final class ButtonImage
{
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	private String label;
	private String description;
	private Domain domain;
	 private boolean selectable;
	
	public ButtonImage(Resources resources, int normalResId, int pressedResId, String label, String description)
	{
		// BitmapFactory.decodeResource returns null when an image cannot be decoded, so either
		// bitmap may be null here.
		this(BitmapFactory.decodeResource(resources, normalResId), BitmapFactory.decodeResource(resources, pressedResId), label, description, false);
	}

	public ButtonImage(Bitmap normalBitmap, Bitmap pressedBitmap, String label, String description)
	{
		this(normalBitmap, pressedBitmap, label, description, true);
	}
	/**
	 * Both shorter constructors end here, and only they decide selectable.
	 */
	public ButtonImage(Bitmap normalBitmap, Bitmap pressedBitmap, String label, String description, boolean selectable)
	{
		this.normalBitmap = normalBitmap;
		this.pressedBitmap = pressedBitmap;
		this.label = label;
		this.selectable = selectable;
		this.description = description;
	}
	public final String getLabel()
	{
		return this.label;
	}

	public final void setDomain(Domain domain)
	{
		this.domain = domain;
	}
	public final Bitmap getPressedBitmap()
	{
		return this.pressedBitmap;
	}

	public final Domain getDomain()
	{
		return this.domain;
	}

	public final String getDescription()
	{
		return this.description;
	}
	
}
