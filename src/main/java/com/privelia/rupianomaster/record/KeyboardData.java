/*
 * Holds the keyboard setup saved with a recording: sound mode, visible key count and two keyboard
 * numbers.
 */
package com.privelia.rupianomaster.record;

public class KeyboardData {
	
	/** 音色 */
	public int mode = 1;
	
	/** 可视键盘数 */
	public int localKeysNumber = 0;
	
	/** 第一个键盘编号 */
	public int keysNumber1 = 23;
		
	/** 第二个键盘编号 */
	public int keysNumber2 = 23;
}
