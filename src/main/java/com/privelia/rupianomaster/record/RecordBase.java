/*
 * Shared recording state: start time, keyboard layout, date string, event count, channel and
 * timestamp.
 */
package com.privelia.rupianomaster.record;

public abstract class RecordBase {
	protected long startTimeMillis;
	
	public KeyboardData keyboardData;
	public String sysdate;
	public int eventCount;
	public int channel;
	
	public long timeMillis;
	public String timeMillisStr;
}
