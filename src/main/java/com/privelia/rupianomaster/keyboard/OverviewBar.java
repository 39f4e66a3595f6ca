/*
 * Draws a thumbnail of a 52-white-key keyboard stretched to the view, darkens the keys outside the
 * visible range and shows a lock icon while locked. BarUtil reports range changes through move(),
 * which converts them to bar coordinates, mirrored when turned, and posts a redraw through
 * obHandler. While unlocked, a touch or drag picks the key under the finger as the centre of the
 * range, clamps the range and saves its start through bar.saveBarLeft. While locked, a touch on
 * the icon writes false to the lock preference. setBarUtil must come before move or a touch, since
 * both read bar. onSizeChanged sets the margin and key width that drawing and touch both use.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privelia.rupianomaster.Constant;
import com.privelia.rupianomaster.SharedPreferencesManager;

/**
 * 缩略键盘
 */
public class OverviewBar extends View implements KeyboardMove {

	Paint bitmapPaint;
	Paint shadePaint;
	/**
	 * The left margin before white key 0, set to 2/33 of the width in onSizeChanged; the same
	 * margin is left at the right end.
	 */
	private float left;  //缩略键盘起始位置
	/**
	 * whiteLeft and whiteRight are inclusive white-key indices, 0 to 51, of the unshaded range, in
	 * the bar's own left-to-right order.
	 */
	private float whiteLeft;  //可见区域最左白键序号
	private float whiteRight;
	private boolean lockFlag = false;
	/**
	 * Equals (width - 2 * left) / 52, so the 52 white keys fill the space between the margins.
	 */
	private float oneWidth; //缩略键盘单个键的宽度
	private BarUtil bar;
	private Bitmap overviewbar;
	private Bitmap keyborad_lock;  	//锁定按钮图像
	public float width; 	//键盘宽度
	public float height;	//键盘高度
	/**
	 * Read from this view's styled attribute. It picks the bitmaps and which end holds the lock
	 * icon, apart from bar.getTurn().
	 */
	private boolean turn;

	public OverviewBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,Constant.turn);
		turn = typedArray.getBoolean(0, false);
		typedArray.recycle();
		// 位图过滤
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		if(turn){
			overviewbar = LoadPianoBitmap.overviewbar_new;
			keyborad_lock = LoadPianoBitmap.keyborad_lock_new;
		}else{
			overviewbar = LoadPianoBitmap.overviewbar;
			keyborad_lock = LoadPianoBitmap.keyborad_lock;
		}
		shadePaint = new Paint();
		shadePaint.setColor(Color.BLACK);
		shadePaint.setAlpha(127);
	}

	/**
	 * 缩略键盘移动模块
	 */
	@Override
	public void move(int whiteLeftM,int whiteRightM) {
		Log.e("OverviewBar", "keyboard moved");
		if(bar.getTurn()){
			// The turned keyboard is mirrored: with start L and N keys, the bar range begins at 52
			// - L - N. For example, L 0 and N 10 give 42 to 51. whiteRightM is not read on this
			// branch.
			whiteLeft = 52 - whiteLeftM - SharedPreferencesManager.getKeysNumber(getContext());
			whiteRight = 52 - whiteLeftM - 1;			
		}else{
			whiteLeft = whiteLeftM;
			whiteRight = whiteRightM;
		}
		// 刷新界面
		obHandler.sendEmptyMessage(1);
	}

	/**
	 * 设置键盘工具并初始化可见区域
	 * @param util
	 */
	public void setBarUtil(BarUtil util) {
		bar = util;
		// Uses the same mirroring as move() to set the starting shaded range.
		if(bar.getTurn()){
			whiteLeft = 52 - bar.getWhiteLeft() - SharedPreferencesManager.getKeysNumber(getContext());			
		}else{
			whiteLeft = bar.getWhiteLeft();
		}
		// The range holds N keys inclusive, so with whiteLeft 5 and N 10, whiteRight is 14.
		whiteRight = whiteLeft + SharedPreferencesManager.getKeysNumber(getContext()) - 1;
	}
	
	public void setLock(boolean lock){
		lockFlag = lock;
		// Redraw the view
		invalidate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		invalidate();
	}
	
	/**
	 * 缩略键盘绘图实现过程
	 *  1.绘制缩略键盘背景
	 *  2.用两个RectF圈出可见区域两侧所需阴影并绘制
	 *  3.锁定时绘制锁定图标
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw the keyboard background.
		Rect dst = new Rect();
		Rect src = new Rect();
		src.left = 0;
		src.top = 0;
		src.right = overviewbar.getWidth();
		src.bottom = overviewbar.getHeight();
		dst.left = 0;
		dst.top = 0;
		// The whole bitmap is stretched into the full view, so its own size does not matter.
		dst.right = (int) width; //拉伸画在任意大小的屏幕上
		dst.bottom = (int) height;
		canvas.drawBitmap(overviewbar, src, dst, bitmapPaint);
		
		// 计算坐标，为画可见区域两侧的阴影做准备
		RectF leftShade = new RectF();
		RectF rightShade = new RectF();
		leftShade.left = left;
		leftShade.top = 0;
		// The left shade spans whiteLeft keys from the margin. The right shade runs from key
		// whiteRight + 1 to the end of key 51. With whiteLeft 0 the left shade has zero width.
		leftShade.right = leftShade.left + oneWidth * whiteLeft;
		leftShade.bottom = height;
		rightShade.left = left + oneWidth * (whiteRight + 1);
		rightShade.top = 0;
		rightShade.right = left + 52 * oneWidth;
		rightShade.bottom = height;
		// 阴影
		canvas.drawRect(leftShade, shadePaint);
		canvas.drawRect(rightShade, shadePaint);
		
		if(lockFlag){
			// Draw the lock icon.
			Rect src_lock = new Rect();
			Rect dst_lock = new Rect();
			// Unturned, the icon sits at the right margin; turned, at the left margin. The bottom
			// of the target is the icon's own height, so it spans from 10% of the view height down
			// to that height.
			if(!turn){
				src_lock.left = 0;
				src_lock.top = 0;
				src_lock.right = keyborad_lock.getWidth();
				src_lock.bottom = keyborad_lock.getHeight();
				dst_lock.left = (int) (width - left - keyborad_lock.getWidth());
				dst_lock.top = (int) (height * 0.1);
				dst_lock.right = (int) (width - left);
				dst_lock.bottom = keyborad_lock.getHeight();
				canvas.drawBitmap(keyborad_lock, src_lock, dst_lock, bitmapPaint);
			}else{
				src_lock.left = 0;
				src_lock.top = 0;
				src_lock.right = keyborad_lock.getWidth();
				src_lock.bottom = keyborad_lock.getHeight();
				dst_lock.left = (int) (left);
				dst_lock.top = (int) (height * 0.1);
				dst_lock.right = (int) (keyborad_lock.getWidth() + left);
				dst_lock.bottom = keyborad_lock.getHeight();
				canvas.drawBitmap(keyborad_lock, src_lock, dst_lock, bitmapPaint);
			}
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Dimensions.
		width = w;
		height = h;

		// For example, a width of 660 gives a left margin of 40 and oneWidth (660 - 80) / 52,
		// about 11.15.
		left = 2*width/33;
		oneWidth = (width-2*left)/52f;

		forceLayout();
		invalidate();

		int size = (int) (4 * height / 5);
		// Makes the lock icon a square 4/5 of the view height. The hit test in onTouchEvent uses
		// this new size. Each size change scales the bitmap already scaled last time.
		keyborad_lock = ChangeBitmap.sizeChanged(keyborad_lock, size, size);
	}
	
	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A locked bar only writes the preference; lockFlag stays set until setLock(false) is
		// called. Returning false means the view does not take the gesture, so no later events of
		// it arrive here.
		if(lockFlag){
			float lockLeft;
			float lockRight;
			if(turn){
				lockLeft = left;
				lockRight = keyborad_lock.getWidth() + left;
			}else{
				lockLeft = width - left - keyborad_lock.getWidth();
				lockRight = width - left;
			}
			float lockBottom = keyborad_lock.getHeight();
			if (event.getX() > lockLeft && event.getX() < lockRight
					&& event.getY() > 0 && event.getY() < lockBottom) {
				SharedPreferencesManager.putKeyboardLock(getContext(), false);
			}
			return false;
		}else{
			switch (event.getAction()) {
				case (MotionEvent.ACTION_DOWN):
				case (MotionEvent.ACTION_MOVE): {
					// 按键按下对应的横坐标
					float x = event.getX();
					Log.e("", "lewp: x坐标 ：" + String.valueOf(x));
		
					Log.e("OverviewBar", "x: " + x);
		
					// This is the key under the finger, counted from the end of the side margin, which
					// becomes the centre of the new range.
					int centerKey = (int) ((x - left) / oneWidth);
		
					Log.e("OverviewBar", "centerKey: " + centerKey);
		
					// 改变方块位置的变量到右半键盘的某个按键；按键编号0~x
					if (bar != null) {
						int number = bar.getKeysNumber();
						// For example, with 10 keys and centerKey 30, left is 25.
						int left = centerKey - number / 2;
						
						// 根据经验在靠左和靠右的限制GG
						if(bar.getTurn()){
							// These values are saved in keyboard order and shown mirrored, 52 - L
							// - N, on the bar. With N 10: centerKey 2 gives -3, saved as 42 and
							// shown at 0 to 9. centerKey 48 passes 51, is saved as 0 and shown at
							// 42 to 51. centerKey 30 gives 25, saved as 17 and shown at 25 to 34.
							if(left < 0){
								left = 52 - number;
							}else if(number / 2 + centerKey > 51){
								left = 0;
							}else{
								// The bar shows the turned row mirrored, so its start is mirrored
								// back over the keys it shows.
								left = 52 - left - number;
							}
						}else{
							// Normal: clamp to 0..52-number. For example, with 10 keys and
							// centerKey 50, 5+50 > 51 gives left 42.
							if(left < 0){
								left = 0;
							}
							if (number / 2 + centerKey>51){
								left = 52 - number;
							}
						}
						Log.e("OverviewBar", "left: " + left);
						bar.saveBarLeft(left);
					}
					break;
				}
				// Other actions, such as ACTION_UP, go to View's default handling.
				default:
					return super.onTouchEvent(event);
			}
		}
		// Returning true for ACTION_DOWN keeps the later ACTION_MOVE events of the drag coming to
		// this view.
		return true;
	}

	/**
	 * Handler: used to move the overviewBar block.
	 */
	private Handler obHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				forceLayout();
				invalidate();
				break;
			default:
				break;
			}
		}
	};

}
