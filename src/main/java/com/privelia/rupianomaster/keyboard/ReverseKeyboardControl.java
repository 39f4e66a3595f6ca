/*
 * A MainKeyboard whose 88 keys are listed from key 87 down to key 0, with the white and black
 * sublists in the same falling order. getKeyboard turns a key index into a list position with 87 -
 * index. The first visible white key is 52 - N - 23, clamped at 0. getTurn and setTurn only hold a
 * flag here.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;

import com.privelia.rupianomaster.SharedPreferencesManager;

/**
 * 反向排列的键盘，共88键
 */
public class ReverseKeyboardControl extends MainKeyboard {
	
	private boolean isTurn;
	
    public ReverseKeyboardControl(Context context){
        super(context);
        int number = SharedPreferencesManager.getKeysNumber(context);
        setKeysNumber(number);
        
		// For example, N 10 gives 19. Any N above 29 gives a negative value, which becomes 0.
		whiteLeft = 52 - (number) - 23;
		if (whiteLeft < 0) {
			whiteLeft = 0;
		}
        // Generate keyboard list, from the highest key down.
		KeyboardImpl key;
        for (int n = 87; n >= 0; n--) {
            key = new KeyboardImpl(n);
            keyboardList.add(key);

            if (key.isWhiteKey) {
                whiteKeyboardList.add(key);
            } else {
                blackKeyboardList.add(key);
            }
        }
    }

    /**
     * 根据白键序号获得该白键左方的键数
     * 其中白键0单独写出
     */
    @Override
    protected int getLeftCountByWhiteIndex(int whiteIndex) {
    	int getLeftKeys=0;
    	if(whiteIndex==0)
    		getLeftKeys=0;
    	else
    		getLeftKeys=1+(beginWhiteNoteSteps[(whiteIndex+6) % 7])+(((whiteIndex  + 6 ) / 7-1)*12);
        return getLeftKeys;
   }

	/**
	 * 根据键盘编号获取键盘序号
	 */
	public Keyboard getKeyboard(int keyIndex) {
		// The list runs from high to low, so keyIndex 87 maps to position 0 and keyIndex 0 maps to
		// position 87.
		return keyboardList.get(87 -   keyIndex);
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
