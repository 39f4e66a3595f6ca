/*
 * MainKeyboard for an 88-key piano: it starts the visible window at white index 23 and reads the
 * number of keys to show from shared preferences. It builds one KeyboardImpl per key ID and
 * converts a white-key index into a key count using the seven-white, twelve-key octave pattern. It
 * also holds the rotation flag.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;

import com.privelia.rupianomaster.SharedPreferencesManager;

public class KeyboardControl extends MainKeyboard {
	private boolean isTurn;

	public KeyboardControl(Context context) {
		super(context);
		whiteLeft = 23;
		setKeysNumber(SharedPreferencesManager.getKeysNumber(context));
		// There are 88 keys. Each key goes into keyboardList and into exactly one of the white or
		// black lists, in ascending ID order.
		for(int i = 0; i<88;i++){
			KeyboardImpl keyboardImpl = new KeyboardImpl(i);
			keyboardList.add(keyboardImpl);
			if(keyboardImpl.isWhiteKey){
				whiteKeyboardList.add(keyboardImpl);
			} else {
				blackKeyboardList.add(keyboardImpl);
			}
		}
	}
	
	@Override
	protected int getLeftCountByWhiteIndex(int i) {
		// Shifting by 5 makes index 0 give 0 and index 1 give 2. From index 2 on the octave
		// formula applies: the starting whiteLeft 23 becomes 28, so whiteNumber 4, reserve 0, and
		// the result is 0 + 3 + 36 = 39.
		i += 5;
		int whiteNumber = i / 7;
		int whiteReserve = i % 7;
		int backNumber;
		if (whiteNumber == 0) {
			if(i == 5){
				backNumber = 0;
			}else {
				backNumber = 2;
			}
		}else {
			backNumber = leftAllKey[whiteReserve] + 3 + (whiteNumber - 1)
					* 12;
		}
		return backNumber;
	}

	/**
	 * A key ID doubles as the list index because the keys were added in ascending ID order.
	 */
	public Keyboard getKeyboard(int i){
		return keyboardList.get(i);
	}
	
	@Override
	public boolean getTurn() {
		return isTurn;
	}

	@Override
	public void setTurn(boolean isTurn) {
		this.isTurn = isTurn;
	}
	

}
