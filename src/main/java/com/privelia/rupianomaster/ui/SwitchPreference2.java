/*
 * A settings row drawn as two tappable halves, close and open, which mark the current state by
 * swapping bright and dark backgrounds. A tap does not change the state by itself. A tap on the
 * half that differs from the current state is reported to the ChangePreference callback, and the
 * display changes only when setChecked is later called with the new value. setChecked must not run
 * before onFinishInflate has found both halves.
 */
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
   * State last passed to setChecked; onClick compares taps against it to ignore a tap on the half
   * that is already active.
   */
  private boolean isOpen = false;
  private Drawable dark;

  private Drawable bright;

  public SwitchPreference2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;

    TypedArray typedArray = this.context.obtainStyledAttributes(attrs, Constant.preferenceAttrs);
    this.text = typedArray.getText(1);
    typedArray.recycle();

    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    setOrientation(LinearLayout.VERTICAL);

    LayoutInflater.from(this.context).inflate(R.layout.switch_preference_view2, this);
    // Both drawables are loaded once and reused; after setChecked, each one is the background of
    // exactly one half.
    this.bright = this.context.getResources().getDrawable(R.drawable.bright);
    this.dark = this.context.getResources().getDrawable(R.drawable.dark);
  }

  public int getResourcesId()
  {
    return getId();
  }

  public void setChangePreferenceObj(ChangePreference changePreference)
  {
    this.changePreference = changePreference;
  }

  public void setChecked(boolean checked)
  {
    this.isOpen = checked;
    Drawable closeBackground;
    // In the open state the close half gets the bright background and the open half the dark one;
    // the closed state reverses this.
    if (this.isOpen)
    {
      closeBackground = this.bright;
    } else
    {
      closeBackground = this.dark;
    }
    this.closeButton.setBackgroundDrawable(closeBackground);
    Drawable openBackground;
    if (this.isOpen)
      openBackground = this.dark;
    else
      openBackground = this.bright;
    this.openButton.setBackgroundDrawable(openBackground);
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();

    this.textView = ((TextView)findViewById(R.id.title));
    this.textView.setText(this.text);

    this.closeButton = ((LinearLayout)findViewById(R.id.closeButton));
    this.openButton = ((LinearLayout)findViewById(R.id.openButton));
    this.closeButton.setOnClickListener(this);
    this.openButton.setOnClickListener(this);
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.closeButton:
      // A tap on close while already closed, or with no callback set, does nothing; the open case
      // mirrors this.
      if ((this.changePreference != null) && (this.isOpen))
        this.changePreference.changeByResId(this, false);
      break;
    case R.id.openButton:
      if ((this.changePreference != null) && (!this.isOpen))
        this.changePreference.changeByResId(this, true);
    }
  }
}
