/*
 * A settings row showing an icon and a title. Both are read from XML attributes in the constructor
 * and applied in onFinishInflate, once the inflated image and text views can be found. The setters
 * change them later and depend on those views already existing.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.R;

public class TextPreference extends LinearLayout implements Res {
	Context context;
	ImageView imageView;
	TextView textView;
	int imageResId;
	CharSequence textValue;

	public TextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		  
		TypedArray array = this.context.obtainStyledAttributes(attrs, Constant.preferenceAttrs);
		// Index 0 of the shared attribute set gives the icon and falls back to the device_manager
		// drawable; index 1 gives the title text, which may be null.
		this.imageResId = array.getResourceId(0, R.drawable.device_manager);
		this.textValue = array.getText(1);
		array.recycle();
		  
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(this.context).inflate(R.layout.text_prefer_view, this);
	}

	public final int getResourcesId() {
		return getId();
	}

	public final void setImage(int imageViewId) {
		this.imageView.setImageResource(imageViewId);
	}

	public final void setText(int textViewId) {
		// The int goes to TextView.setText(int), which reads it as a string resource id.
		this.textView.setText(textViewId);
	}

	public final void setTextColor(int textViewId) {
		// Here the int is applied directly as a color value rather than as a resource id.
		this.textView.setTextColor(textViewId);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		this.imageView = (ImageView) findViewById(R.id.item_icon);
		this.imageView.setImageResource(this.imageResId);
		this.textView = ((TextView) findViewById(R.id.item_title));
		this.textView.setText(this.textValue);
	}
}
