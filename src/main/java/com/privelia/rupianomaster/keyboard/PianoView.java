/*
 * A layout that holds the keyboard and its Navigator. Each constructor reads the isTurn attribute.
 * onFinishInflate then builds a KeyboardControl, passes it the flag and adds its view with weight
 * 0.9: first when turned, after the inflated children otherwise. It then links that control to the
 * navigator child. navigator and barUtil stay null until inflation ends, so getBarUtil and
 * setEnabledLock depend on it.
 */
package com.privelia.rupianomaster.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.R;

/**
 * 键盘视图
 */
@SuppressLint("NewApi")
public class PianoView extends LinearLayout {

	public Navigator navigator; // 全键盘控制条
	public BarUtil barUtil; //键盘button工具类,可切换键盘
	private boolean isTurn;

	public PianoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTurn(context,attrs);
	}

	public PianoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTurn(context,attrs);
	}
	
	private void setTurn(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,Constant.isTurn);
		isTurn = typedArray.getBoolean(0, false);
		typedArray.recycle();
	}

	public BarUtil getBarUtil() {
		return barUtil;
	}
	
	public void setEnabledLock(boolean isLock){
		navigator.setEnabledLock(isLock);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 创建LinearLayout.LayoutParams布局参数对象，并设置布局参数的宽度和高度
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置键盘的比重为0.9
		layoutParams.weight = 0.9F;

		// Index 0 puts the keyboard before the inflated children, such as the navigator. The other
		// branch appends it after them.
		if(isTurn){
			barUtil = new KeyboardControl(getContext());
			barUtil.setTurn(isTurn);
			addView(barUtil.getView(), 0, layoutParams);
		}else{
			barUtil = new KeyboardControl(getContext());
			barUtil.setTurn(isTurn);
			super.addView(barUtil.getView(), layoutParams);
		}

		navigator = (Navigator) findViewById(R.id.navigator);
		navigator.setBarUtil(barUtil);
	}
}
