package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.R;

/**
 * Two-segment switch built from a close button and an open button, one drawn bright and the other
 * dark. A click does not change the state itself. It only reports to the ChangePreference, and
 * setChecked must then be called to update isOpen and the drawables.
 */
public class SwitchPreference2 extends LinearLayout
implements android.view.View.OnClickListener, Res
{
  LinearLayout closeButton;
  Context context;
  CharSequence text;
  private TextView textView;
  ChangePreference changePreference;
  LinearLayout openButton;
  /**
   * Changes only through setChecked.
   */
  private boolean isOpen = false;
  private Drawable drak;

  private Drawable bright;

  public SwitchPreference2(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;

    TypedArray localTypedArray = this.context.obtainStyledAttributes(paramAttributeSet, Constant.seventhAttrs);
    this.text = localTypedArray.getText(1);
    localTypedArray.recycle();

    setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    setOrientation(1);

    LayoutInflater.from(this.context).inflate(R.layout.switch_preference_view2, this);
    this.bright = this.context.getResources().getDrawable(R.drawable.bright);
    this.drak = this.context.getResources().getDrawable(R.drawable.dark);
  }

  public int getResourcesId()
  {
    return getId();
  }

  public void setChangePreferenceObj(ChangePreference paramChangePreference)
  {
    this.changePreference = paramChangePreference;
  }

  /**
   * Call only after onFinishInflate, because both buttons are null before it. Open draws
   * closeButton bright and openButton dark; closed reverses this.
   */
  public void setChecked(boolean paramBoolean)
  {
    this.isOpen = paramBoolean;
    LinearLayout localLinearLayout1;
    Drawable localDrawable2;
    if (this.isOpen)
    {
      localLinearLayout1 = this.closeButton;
      localDrawable2 = this.bright;
    } else
    {
      localLinearLayout1 = this.closeButton;
      localDrawable2 = this.drak;
    }
    localLinearLayout1.setBackgroundDrawable(localDrawable2);
    LinearLayout localLinearLayout2 = this.openButton;
    Drawable localDrawable1;
    if (this.isOpen)
      localDrawable1 = this.drak;
    else
      localDrawable1 = this.bright;
    localLinearLayout2.setBackgroundDrawable(localDrawable1);
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();

    // The layout must contain title, closeButton and openButton.
    this.textView = ((TextView)findViewById(R.id.title));
    this.textView.setText(this.text);

    this.closeButton = ((LinearLayout)findViewById(R.id.closeButton));
    this.openButton = ((LinearLayout)findViewById(R.id.openButton));
    this.closeButton.setOnClickListener(this);
    this.openButton.setOnClickListener(this);
  }

  public void onClick(View paramView)
  {
    // A click on the side that is already active is ignored, and without a ChangePreference clicks
    // do nothing.
    switch (paramView.getId())
    {
    case R.id.closeButton:
      if ((this.changePreference != null) && (this.isOpen))
        this.changePreference.changeByResId(this, false);
      break;
    case R.id.openButton:
      if ((this.changePreference != null) && (!this.isOpen))
        this.changePreference.changeByResId(this, true);
    }
  }
}
