/*
 * A preference-style row with a title and two image buttons that forwards clicks to a
 * KeysnumListener as add or minus. The constructor reads the title from attributes and inflates
 * the row layout into this view. onFinishInflate then finds the children, applies the saved title
 * and wires the buttons. Clicks do nothing until a listener is set.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.R;

public class AddAndSubPreference extends LinearLayout implements View.OnClickListener, Res
{
	Context context;
	KeysnumListener keysnumListener;
	ImageButton add_tempo_bt,sub_tempo_bt;
	TextView  textView;
	CharSequence  textValue;
	public AddAndSubPreference(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		// The title comes from index 1 of Constant.preferenceAttrs, and the TypedArray is recycled
		// right after it is read.
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,Constant.preferenceAttrs);
		this.textValue = typedArray.getText(1);
		typedArray.recycle();
		setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		// The inflated children attach to this LinearLayout itself, so findViewById on this view
		// can reach them later.
		LayoutInflater.from(context).inflate(R.layout.add_sub_preference_view, this);
	}

	@Override
	public final int getResourcesId()
	{
		return getId();
	}
	
	public final void setKeysnumListener(KeysnumListener listener)
	{
		this.keysnumListener = listener;
	}
	
	/**
	 * textView is null until onFinishInflate has run, so calling this earlier throws
	 * NullPointerException.
	 */
	public final void setText(CharSequence text)
	{
		this.textView.setText(text);
	}

	@Override
	public void onClick(View v)
	{
		if (this.keysnumListener == null)
		{
			return;
		}
		// The two id checks are independent. An id matching neither button is ignored.
		if (v.getId() == R.id.add_tempo_bt)
		{
			this.keysnumListener.add();
		}
		if (v.getId() == R.id.sub_tempo_bt)
		{
			this.keysnumListener.minus();
		}
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// The title set here is the one captured in the constructor, because the TextView only
		// exists after inflation.
		this.textView =(TextView) findViewById(R.id.title);
		this.textView.setText(this.textValue);
		this.add_tempo_bt = (ImageButton) findViewById(R.id.add_tempo_bt);
		this.sub_tempo_bt = (ImageButton) findViewById(R.id.sub_tempo_bt);
		this.add_tempo_bt.setOnClickListener(this);
		this.sub_tempo_bt.setOnClickListener(this);
	}

}
