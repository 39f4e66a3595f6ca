package com.privelia.rupianomaster.keyboard;

/**
 * 触屏手指状态数据
 */
public class PointerIdData {

	int streamID = 999;
	int newKeyIndex = 99;
	int oldKeyIndex = 99;
	
	// For appropriate key slide within the same finger.
	// It's the same finger when getPointerId() returns the same.
	Keyboard keyboard = null;

	float pressureRatio = 1f;

}
