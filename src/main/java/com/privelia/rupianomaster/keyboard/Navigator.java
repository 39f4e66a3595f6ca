/*
 * A control strip with four arrow buttons and the thumbnail bar for moving the visible part of the
 * keyboard. onFinishInflate finds the child views and wires each arrow to the BarUtil, either as a
 * one-key step or as a large step. When BarUtil.getTurn() is true, each arrow calls the opposite
 * direction so the arrows still match the mirrored keyboard. setBarUtil must run after inflation,
 * because it links the util and the overview bar both ways. Until it runs, clicks do nothing.
 */
package com.privelia.rupianomaster.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;

/**
 * 全键盘控制键盘
 */
public class Navigator extends LinearLayout {

	private ImageView leftSmallmove; //小键盘左移箭头
	private ImageView leftBigmove;   //大键盘左移箭头
	private ImageView rightSmallmove;      //小键盘右移箭头
	private ImageView rightBigmove;        //大键盘右移箭头
	private OverviewBar overviewBar;    //缩略键盘
	private BarUtil barUtil;

	public Navigator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public Navigator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Undoes the tint from setLeftMoveColor and setRightMoveColor on both large-step arrows and
	 * redraws them.
	 */
	public void clearColor(){
		rightBigmove.clearColorFilter();
		leftBigmove.clearColorFilter();
		rightBigmove.invalidate();
		leftBigmove.invalidate();
	}

	/**
	 * overviewBar is found in onFinishInflate, so calling this any earlier ends in a
	 * NullPointerException at overviewBar.setBarUtil.
	 */
	public void setBarUtil(BarUtil bar) {
		barUtil = bar;
		barUtil.setOverviewBar(overviewBar);
		overviewBar.setBarUtil(barUtil);
	}

	/**
	 * Locking disables all four arrows and hands the lock state to the thumbnail bar, which then
	 * draws its lock icon and ignores drags.
	 */
	public void setEnabledLock(boolean isLock){
		rightBigmove.setEnabled(!isLock);
		rightSmallmove.setEnabled(!isLock);
		leftBigmove.setEnabled(!isLock);
		leftSmallmove.setEnabled(!isLock);
		overviewBar.setLock(isLock);
	}

	public void setLeftMoveColor(){
		// SRC_ATOP paints the half-transparent colour only over the icon's own pixels, so the
		// arrow keeps its shape.
		leftBigmove.setColorFilter(0x7fa19d97, PorterDuff.Mode.SRC_ATOP);
	}

	public void setRightMoveColor(){
		rightBigmove.setColorFilter(0x7fa19d97, PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		overviewBar = (OverviewBar) findViewById(R.id.overview);
		/** 控制键盘大幅度右移 箭头：>> */
		rightBigmove = (ImageView) findViewById(R.id.ff_arrow);
		// 箭头点击监听
		rightBigmove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("click", "moveRightMore");
				if(barUtil!=null){
					// On a turned keyboard the layout is mirrored, so the ">>" arrow moves the
					// range the other way.
					if(barUtil.getTurn()){
						barUtil.moveLeftMore();
					}else{
						barUtil.moveRightMore();
					}
				}
			}
		});
		/** 控制键盘小幅度右移 箭头：>*/
		rightSmallmove = (ImageView) findViewById(R.id.f_arrow);
		rightSmallmove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("click", "moveRightOne");
				if(barUtil!=null){
					if(barUtil.getTurn()){
						barUtil.moveLeftOne();
					}else{
						barUtil.moveRightOne();
					}
				}
			}
		});
		/** 控制键盘大幅度左移 箭头：<< */
		leftBigmove = (ImageView) findViewById(R.id.rr_arrow);
		leftBigmove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("click", "moveLeftMore");
				if(barUtil!=null){
					if(barUtil.getTurn()){
						barUtil.moveRightMore();
					}else{
						barUtil.moveLeftMore();
					}
				}
			}
		});
		/** 控制键盘小幅度左移 箭头：< */
		leftSmallmove = (ImageView) findViewById(R.id.r_arrow);
		leftSmallmove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("click", "moveLeftOne");
				if(barUtil!=null){
					if(barUtil.getTurn()){
						barUtil.moveRightOne();
					}else{
						barUtil.moveLeftOne();
					}
				}
			}
		});
		// init enable status
		setEnabledLock(SharedPreferencesManager.getKeyboardLock(getContext()));
	}

}
