/*
 * Keeps a movable window of keysNumber white keys out of 52 (white indexes 0 to 51) and turns
 * touches on it into played, recorded and redrawn notes. setKeysNumber, saveBarLeft and the move
 * methods recompute the window's key and black-key bounds through the subclass's
 * getLeftCountByWhiteIndex, then flag the draw thread or resize keys, and report the window to the
 * KeyboardMove bar when one is set. onTouch tracks each pointer id in pointers, finds its key
 * through getKeyboard, and pairs each pressDown with a later release that stops the same sound
 * stream. draw() must run before redraw flags or size changes take effect.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privelia.rupianomaster.BaseInstrumentActivity;
import com.privelia.rupianomaster.ISoundPool;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.midi.event.EnvelopeState;
import com.privelia.rupianomaster.record.RecordTrack;
import com.privelia.rupianomaster.sound.BasePiano;
import com.privelia.rupianomaster.sound.Player;

import java.util.ArrayList;

public abstract class MainKeyboard implements BarUtil,
		SharedPreferences.OnSharedPreferenceChangeListener, DrawKeyboard, ISoundPool {
	private boolean isSdkLess11 = false;

	private MySparse<Integer> iSparse = new MySparse<Integer>();
	private KeyboardMove keyMove;

	private Handler keyHandler = new KeyHandler(this);
	private KeyChangeListener keyListener;
	private KeyConfig keyConfig;
	protected Vibrator vibratorService = null;
	protected boolean vibratorState = false;
	private Context context;
	/**
	 * Inclusive window of visible white indexes 0 to 51; every window change keeps whiteRight at
	 * whiteLeft + keysNumber - 1.
	 */
	protected int whiteLeft;
	private int whiteRight;
	/**
	 * keyboardList indexes of the leftmost and rightmost visible white key, as returned by
	 * getLeftCountByWhiteIndex.
	 */
	private int mLeftKey;
	private int mRightKey;
	/**
	 * Black-key bounds from getLeftBalckKeyNumber, taken at mLeftKey and at one key past
	 * mRightKey.
	 */
	private int blackLeft;
	private int blackRight;
	private DrawKeyboardUtil keyboardUtil;
	private KeyDrawThread keydrawThread;
	// 计算琴键宽度
	int whiteKeyWidth;
	/**
	 * Both sizes are set by onChanged and change(w, h); the width is the view width
	 * integer-divided by keysNumber, e.g. 1000 px over 14 keys gives 71.
	 */
	int whiteKeyHeight;// 计算琴键高度
	public int keysNumber;

	@Override
	public int getKeysNumber() {
		return keysNumber;
	}

	public void setLeftAndKeysNum(int whiteLeft, int keysNum) {
		this.whiteLeft = whiteLeft;
		setKeysNumber(keysNum);
	}

	private RecordTrack recordHolder;
	private RecordPiano recordPiano;
	private BasePiano basePiano;
	/**
	 * Pressure below pressureRatio plays level 1, pressure at or above pressureThreshold plays
	 * level 3, anything between stays level 2; only used while pressureStatus is true.
	 */
	float pressureRatio;
	float pressureThreshold;
	// 判断是否支持压力探测;
	boolean pressureStatus;
	boolean drawlabel;

	/**
	 * Press state keyed by MotionEvent pointer id; an entry is added when a pointer first reaches
	 * a key and removed when that pointer goes up.
	 */
	public MySparse<PointerIdData> pointers = new MySparse<PointerIdData>();
	/**
	 * keyboardList is indexed by the key index that getLeftCountByWhiteIndex returns,
	 * whiteKeyboardList by white index 0 to 51; getKeyboard reads both.
	 */
	public ArrayList<Keyboard> keyboardList;
	public ArrayList<Keyboard> whiteKeyboardList;
	public ArrayList<Keyboard> blackKeyboardList;
	/**
	 * Passed unchanged with every recorded event; starts at 1 and is replaced by setMode.
	 */
	private int mode;
	private boolean midi_device_is_response;

	/**
	 * The context must be both a RecordPiano and a BaseInstrumentActivity, or one of the casts
	 * below throws ClassCastException. Preference-backed fields are read once here and kept
	 * current by onSharedPreferenceChanged.
	 */
	public MainKeyboard(Context picontext) {
		// 让父类内的context参数引用子类传递过来的引用。
		context = picontext;
		// 获取当前页面的录音管理
		this.recordPiano = (RecordPiano) context;
		// 获得各对应context的钢琴的对象实例（通过它显示这个sufaceView变量的画笔）。
		keyboardUtil = KeyboardViewFactory.getSurfaceView(picontext, this);
		basePiano = (BasePiano) ((BaseInstrumentActivity) context)
				.addSoundPoll(this);
		// 如果系统版本小于11的话就让isSdkLess11变量为true（利用if来实现的）
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			isSdkLess11 = true;
		}
		// 让监听设置的变化的接口，实现其接口方法。用于随着设置变化而改变琴键类的某些值的方法调用。
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(
				context, this);
		// 获取设置页面中压力传感器的一些值.将它们存到本地变量中。
		pressureRatio = SharedPreferencesManager.getPressureRatio(context);
		// With a ratio of 0.5 the threshold is 0.6, so pressures of 0.4, 0.55 and 0.7 map to
		// levels 1, 2 and 3 in pressDown.
		pressureThreshold = pressureRatio + 0.1f;
		pressureStatus = SharedPreferencesManager.getPressureStatus(context);
		drawlabel = SharedPreferencesManager.getDrawlabel(context);
		vibratorService = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibratorState = SharedPreferencesManager.getVibratorState(context);
		keyboardList = new ArrayList<Keyboard>();// 所有的琴键
		whiteKeyboardList = new ArrayList<Keyboard>();// 显示的所有的白键
		blackKeyboardList = new ArrayList<Keyboard>();// 显示的所有的黑键
		mode = 1;
		midi_device_is_response = SharedPreferencesManager
				.getMidiDeviceIsResponse(context);
	}

	/**
	 * The player must be a BasePiano or the cast throws; streams already playing are stopped
	 * through whichever player is current when release runs.
	 */
	@Override
	public final void setPlayer(Player player) {
		this.basePiano = (BasePiano) player;

	}

	/**
	 * Clamps the window to end at white index 51 at most: whiteLeft 45 with 10 keys gives 55 > 52,
	 * so the window becomes 42 to 51, while whiteLeft 30 gives 30 to 39. keysNum must be nonzero
	 * because onChanged divides by it.
	 */
	public void setKeysNumber(int keysNum) {
		this.keysNumber = keysNum;

		if (whiteLeft + keysNum > 52) {
			whiteRight = 51;
			whiteLeft = whiteRight - keysNumber + 1;
		} else {
			whiteRight = whiteLeft + keysNum - 1;
		}
		mLeftKey = getLeftCountByWhiteIndex(whiteLeft);// 获取左移动位置
		mRightKey = getLeftCountByWhiteIndex(whiteRight);// 右移动位置
		Log.e("KeyBoards", "mRightKey: "+mRightKey);
		blackLeft = getLeftBalckKeyNumber(mLeftKey);// 获取左黑键位置
		blackRight = getLeftBalckKeyNumber(mRightKey + 1);// 黑键右移的位置
		onChanged();
		if (this.keyMove != null)
			this.keyMove.move(whiteLeft, whiteRight);
	}

	@Override
	public void saveBarLeft(int left) {
		if (left < 0)
			left = 0;
		setLeftAndKeysNum(((keysNumber + left) > 52) ? 52 - keysNumber : left,
				keysNumber);
	}


	@Override
	public int getWhiteLeft() {
		return this.whiteLeft;
	}

	public int getWhiteRight() {
		return this.whiteRight;
	}

	/**
	 * Keys are matched case-sensitively and unknown keys are ignored; a KEYSNUMBER change
	 * re-clamps the window and resizes keys, and a DRAWLABEL change forces a redraw.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		if (key.equals("PRESSURESTATUS")) {
			pressureStatus = SharedPreferencesManager
					.getPressureStatus(context);
		} else if (key.equals("PRESSURERATIO")) {
			pressureRatio = SharedPreferencesManager.getPressureRatio(context);
			pressureThreshold = pressureRatio + 0.1f;
		} else if (key.equals("KEYSNUMBER")) {
			setKeysNumber(SharedPreferencesManager.getKeysNumber(context));
		} else if (key.equals("DRAWLABEL")) {
			drawlabel = SharedPreferencesManager.getDrawlabel(context);
			changeDraw();
		} else if (key.equals("VIBRATOR_STATE")) {
			this.vibratorState = SharedPreferencesManager
					.getVibratorState(context);
		} else if (key.equals("midi_device_is_response")) {
			this.midi_device_is_response = SharedPreferencesManager
					.getMidiDeviceIsResponse(context);
		}
	}

	/**
	 * Before draw() has created the thread this does nothing.
	 */
	private void changeDraw() {
		if (keydrawThread != null)
			keydrawThread.isDraw = true;
	}

	/**
	 * Takes sizes from the measured view and passes them on only once the draw thread exists.
	 */
	private void onChanged() {
		whiteKeyWidth = keyboardUtil.getMeaWidth() / keysNumber;
		whiteKeyHeight = keyboardUtil.getMeaHeight();
		if (keydrawThread != null) {
			keydrawThread.change(whiteKeyWidth, whiteKeyHeight);
		}
	}

	protected abstract int getLeftCountByWhiteIndex(int whiteIndex);

	/**
	 * Keys 0, 1 and 2 return 0, 1 and 1; from 3 on the key is shifted by 9 into 12-key octaves,
	 * e.g. pressKey 3 gives octave 1, offset 0 and leftWhiteKey[0] + 2, and each later octave adds
	 * 7.
	 */
	public static int getWhiteCount(int pressKey) {
		int whiteKeyCount = 0;// 定义存放白键的数目
		if (pressKey == 0) {

			whiteKeyCount = 0;
		} else if (pressKey == 1) {

			whiteKeyCount = 1;
		} else if (pressKey == 2) {

			whiteKeyCount = 1;
		} else {

			int octave, left;
			octave = (pressKey + 9) / 12;
			left = (pressKey + 9) % 12;
			whiteKeyCount = leftWhiteKey[left] + ((octave - 1) * 7 + 2);
		}
		return whiteKeyCount;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void resetBar() {

	}

	@Override
	public View getView() {
		return keyboardUtil.getView();
	}

	@Override
	public void setOverviewBar(KeyboardMove keyMove) {
		this.keyMove = keyMove;
	}

	// 向右移动一个琴键的宽度
	@Override
	public void moveRightOne() {
		if (whiteRight < 51) {
			whiteLeft += 1;
			whiteRight += 1;
		}
		mLeftKey = getLeftCountByWhiteIndex(whiteLeft);// 右移动位置
		mRightKey = getLeftCountByWhiteIndex(whiteRight);// 右移动位置
		blackLeft = getLeftBalckKeyNumber(mLeftKey);// 黑键右移位置
		blackRight = getLeftBalckKeyNumber(mRightKey + 1);
		changeDraw();
		if (this.keyMove != null)
			this.keyMove.move(whiteLeft, whiteRight);
	}

	@Override
	public void moveRightMore() {
		if (whiteRight < 52 - keysNumber) {
			whiteLeft += keysNumber;
			whiteRight += keysNumber;
		} else if (whiteRight < 51) {
			whiteRight = 51;
			whiteLeft = 52 - keysNumber;
		}
		mLeftKey = getLeftCountByWhiteIndex(whiteLeft);// 右移动位置
		mRightKey = getLeftCountByWhiteIndex(whiteRight);// 右移动位置
		blackLeft = getLeftBalckKeyNumber(mLeftKey);// 黑键右移位置
		blackRight = getLeftBalckKeyNumber(mRightKey + 1);
		changeDraw();
		if (this.keyMove != null)
			this.keyMove.move(whiteLeft, whiteRight);
	}

	// 向左移动一个琴键的宽度
	@Override
	public void moveLeftOne() {
		if (whiteLeft > 0) {
			whiteLeft -= 1;
			whiteRight -= 1;
			mLeftKey = getLeftCountByWhiteIndex(whiteLeft);
			mRightKey = getLeftCountByWhiteIndex(whiteRight);
			blackLeft = getLeftBalckKeyNumber(mLeftKey);
			blackRight = getLeftBalckKeyNumber(mRightKey + 1);
			changeDraw();
			if (this.keyMove != null)
				this.keyMove.move(whiteLeft, whiteRight);
		}
	}

	@Override
	public void moveLeftMore() {
		if (whiteLeft >= keysNumber) {
			whiteLeft -= keysNumber;
			whiteRight -= keysNumber;
		} else if (whiteLeft > 0) {
			whiteLeft = 0;
			whiteRight = keysNumber - 1;
		} else {
			return;
		}
		mLeftKey = getLeftCountByWhiteIndex(whiteLeft);
		mRightKey = getLeftCountByWhiteIndex(whiteRight);
		blackLeft = getLeftBalckKeyNumber(mLeftKey);
		blackRight = getLeftBalckKeyNumber(mRightKey + 1);
		changeDraw();
		if (this.keyMove != null)
			this.keyMove.move(whiteLeft, whiteRight);
	}

	// 获取黑键位于白键左右的哪些位置
	private static int getLeftBalckKeyNumber(int pressKey) {
		// Keys of 87 and above count as 86 and keys 0 to 2 fall in octave 0 and give 0; otherwise
		// pressKey 15, for example, gives octave 2, offset 0 and leftBlackKey[0] + 6.
		if (pressKey >= 87) {
			pressKey = 86;
		}
		int xblackCount = 0;
		int octave = (pressKey + 9) / 12;// 获得当前按键对应的组号，以A1为0组计数
		if (octave == 0) {
			xblackCount = 0;
		} else {
			int left = (pressKey + 9) % 12;
			xblackCount = leftBlackKey[left] + 1 + (octave - 1) * 5;
		}
		return xblackCount;
	}

	/**
	 * Both branches route to onTouch, and the event is always reported as handled.
	 */
	@Override
	public boolean touch(MotionEvent event) {
		if (isSdkLess11) {
			onTouch(event);
		} else {
			onTouch(event);
		}
		return true;
	}

	/**
	 * Before the draw thread exists the new size is ignored; draw() later reads the measured size
	 * through onChanged.
	 */
	@Override
	public void change(int w, int h) {
		if (keydrawThread != null) {
			whiteKeyWidth = w / keysNumber;
			whiteKeyHeight = h;
			keydrawThread.change(whiteKeyWidth, whiteKeyHeight);
		}
	}

	@Override
	public void draw() {
		if (keydrawThread == null) {
			keydrawThread = new KeyDrawThread(this, keyboardUtil, null);
			keydrawThread.isDraw = true;
			keydrawThread.start();
		}
		onChanged();
	}

	@Override
	public void destroy() {
		if (keydrawThread != null) {
			try {
				keydrawThread.isRunning = false;
				keydrawThread.join();
				keydrawThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Per-pointer state is kept in pointers by pointer id. 99 means no key. A key only sounds
	 * again when a pointer moves onto a different key, so holding a key does not retrigger it.
	 */
	private void onTouch(MotionEvent event) {
		// 每次重新绘制

		int eventAction=event.getAction();

		Keyboard keyboard;
		switch (eventAction&MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// ACTION_DOWN concerns pointer index 0; a touch off the keys returns before the
				// final redraw flag is set.
				keyboard = getKeyboard(event, 0);

				if (keyboard == null) {
					Log.e("KeyBoard", "can't find view");
					return;
				}
				Integer id = event.getPointerId(0);

				if (!pointers.hasPointerId(id)) {
					pointers.put(id, new PointerIdData());
				}
				PointerIdData iData = pointers.get(id);

				iData.newKeyIndex = keyboard.keyIndex;
				// A pointer already holding this key does not replay it; no release is issued on
				// this path.
				if (iData.oldKeyIndex != iData.newKeyIndex) {
					// 处理压力
					iData.pressureRatio = event.getPressure();
					pressDown(iData.newKeyIndex, keyboard, iData);
					iData.oldKeyIndex = iData.newKeyIndex;
					iData.keyboard = keyboard;

				}

				break;
			case MotionEvent.ACTION_UP:
				// ACTION_UP ends the last pointer; its entry is released and removed even if the
				// finger has left the keys.
				int upId = event.getPointerId(0);

				keyboard = getKeyboard(event, 0);

				// Off the keys, a finger that still holds one is released all the same.
				if (keyboard == null && !pointers.hasPointerId(upId)) {

					break;
				}
				iData = pointers.get(upId);
				if (iData != null) {

					release(iData.oldKeyIndex, iData);
					// Once removed, a later touch with the same id gets a fresh PointerIdData.
					pointers.remove(upId);
					iData.newKeyIndex = 99;
					iData.oldKeyIndex = 99;
					iData.keyboard = null;
				}
				break;

			// Every pointer is checked on each move, so sliding a finger across keys releases the
			// old key and sounds each new one.
			case MotionEvent.ACTION_MOVE:
				for (int pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
					id = event.getPointerId(pointerIndex);
					keyboard = getKeyboard(event, pointerIndex);

					// A pointer off the keys leaves the others to be handled.
					if (keyboard == null) {
						continue;
					}
					if (!pointers.hasPointerId(id)) {
						pointers.put(id, new PointerIdData());
					}
					iData = pointers.get(id);
					//更新按键
					iData.newKeyIndex = keyboard.keyIndex;
					if (iData.oldKeyIndex != iData.newKeyIndex) {//判断之前的按键是否是现在按键的前一个按键显示
						// release must come before pressDown: it stops data.streamID and reads
						// data.keyboard, and both are replaced by the new press.
						release(iData.oldKeyIndex, iData);
						// 处理压力
						iData.pressureRatio = event.getPressure(pointerIndex);
						pressDown(iData.newKeyIndex, keyboard, iData);
						iData.oldKeyIndex = iData.newKeyIndex;
						iData.keyboard = keyboard;
					}

				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// For pointer down and up, the bits above ACTION_POINTER_INDEX_SHIFT hold the index of
				// the pointer that changed.
				int pointerIndex = eventAction >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

				// For an action of 0x0105 the masked action is 5, ACTION_POINTER_DOWN, and
				// shifting by 8 gives pointer index 1.
				keyboard = getKeyboard(event, pointerIndex);
				if (keyboard == null) {
					Log.e("KeyBoard", "can't find view");
					return;
				}
				id = event.getPointerId(pointerIndex);//获取下表

				if (!pointers.hasPointerId(id)) {
					pointers.put(id, new PointerIdData());
				}
				iData = pointers.get(id);

				iData.newKeyIndex = keyboard.keyIndex;

				if (iData.oldKeyIndex != iData.newKeyIndex) {

					// 处理压力
					iData.pressureRatio = event.getPressure(pointerIndex);
					// As in ACTION_MOVE, the old stream is stopped before pressDown overwrites
					// streamID.
					release(iData.oldKeyIndex, iData);
					pressDown(iData.newKeyIndex, keyboard, iData);
					iData.oldKeyIndex = iData.newKeyIndex;
					iData.keyboard = keyboard;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:

				// Only the pointer that lifted is released; the others keep sounding.
				pointerIndex = eventAction >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				upId = event.getPointerId(pointerIndex);

				keyboard = getKeyboard(event, pointerIndex);

				if (keyboard == null && !pointers.hasPointerId(upId)) {

					break;
				}
				iData = pointers.get(upId);
				if (iData != null) {

					release(iData.oldKeyIndex, iData);
					pointers.remove(upId);
					iData.newKeyIndex = 99;
					iData.oldKeyIndex = 99;
					iData.keyboard = null;
				}
				break;
		}
		// The early returns above skip this redraw flag.
		changeDraw();
	}

	/**
	 * Returns the key under the pointer at pointerIndex, or null when it is off the visible white
	 * range or widths are not laid out yet.
	 */
	private Keyboard getKeyboard(MotionEvent event, int pointerIndex) {
		int x = (int) event.getX(pointerIndex);
		int y = (int) event.getY(pointerIndex);
		// When getTurn() is true the point is mirrored through the view's measured size before any
		// hit test, e.g. x 100 in a 1000 px view becomes 900.
		if (getTurn()) {
			x = keyboardUtil.getMeaWidth() - x;
			y = keyboardUtil.getMeaHeight() - y;
		}
		// The leftmost visible white key's width stands for all of them; 0 means layout has not
		// happened yet.
		int readWidth = whiteKeyboardList.get(whiteLeft).width;
		if (readWidth == 0) {
			return null;
		} else {
			// With width 100, whiteLeft 20 and x 250 this is white index 22; only x picks the
			// white key, which is then turned into a keyboardList index.
			int position1 = x / readWidth + whiteLeft;
			if (position1 >= 0 && position1 <= 51) {
				position1 = getLeftCountByWhiteIndex(position1);
				Keyboard keyboard = null;
				// Black keys overlap white ones, so the neighbours at index - 1 and + 1 win when
				// their rectangles contain the point; keyboardList must hold indexes up to 87.
				// Index 0 and indexes of 87 or more skip this test.
				if (position1 < 87 && position1 > 0) {
					// 确定按下的是白键上面的黑键就取这个黑键，否则取按下的就是白键；
					keyboard = keyboardList.get(position1 - 1);
					if (keyboard != null && !keyboard.isWhiteKey) {
						Rect rr = new Rect(keyboard.x0, keyboard.y0, keyboard.x0 + keyboard.width, keyboard.y0
								+ keyboard.height);
						if (rr.contains(x, y)) {
							return keyboard;
						}
					}
					keyboard = keyboardList.get(position1 + 1);
					if (keyboard != null && !keyboard.isWhiteKey) {
						Rect rr = new Rect(keyboard.x0, keyboard.y0, keyboard.x0 + keyboard.width, keyboard.y0
								+ keyboard.height);
						if (rr.contains(x, y)) {
							return keyboard;
						}
					}
					keyboard = keyboardList.get(position1);

				} else {
					keyboard = keyboardList.get(position1);

				}
				return keyboard;
			} else {
				return null;
			}
		}

	}

	/**
	 * Does nothing for index 99 or a pointer without a key; otherwise calls setUpdate on the key,
	 * stops the stream pressDown stored, and while recording logs the key with code 8 and value 0
	 * under the current mode.
	 */
	private void release(int pressKey, PointerIdData data) {
		Keyboard key = data.keyboard;
		if (pressKey != 99 && key != null) {
			key.setUpdate();

			basePiano.stop(data.streamID);
			if (recordPiano.isRecording()) {
				recordPiano.getRecordManager().recordEvent(pressKey, 8, 0, mode);
			}

		}
	}

	/**
	 * Vibrates 22 ms on every call while vibration is on, even before the key is checked. The
	 * level starts at 2 and follows pressure only when pressureStatus is on; it is recorded with
	 * code 9 through BasePiano.getVelocity, then played, and the stream id is kept for release, or
	 * -1 without a player.
	 */
	private void pressDown(int pressKey, Keyboard key, PointerIdData data) {
		if (vibratorState == true)
			vibratorService.vibrate(22);
		if (pressKey != 99 && key != null) {

			key.setDown(-1);
			// 根据按键压力确定力度等级
			int level = 2;
			if (pressureStatus) {
				if (data.pressureRatio < pressureRatio)
					level = 1;
				if (data.pressureRatio >= pressureThreshold)
					level = 3;
			}
			key.setDown(-1);
			if (recordPiano.isRecording()) {
				recordPiano.getRecordManager().recordEvent(pressKey, 9,
						BasePiano.getVelocity(level), mode);
			}
			if (basePiano != null) {
				data.streamID = basePiano.playAtVelocityLevel(pressKey, level);
			} else
				data.streamID = -1;

		}
	}

	@Override
	public void refreshBar() {
		recordHolder = null;
	}

	public RecordTrack getRecord() {
		return recordHolder;
	}

	/**
	 * 设置键盘改变监听器 用于监听按下键的变化
	 * 
	 * @param keyListener
	 */
	private void setKeyChangeListener(KeyChangeListener keyListener) {
		this.keyListener = keyListener;
	}

	public void onCafAttached(EnvelopeState state) {
	}

}
