package com.privelia.rupianomaster.record;

public abstract class RecordBase {
	/**
	 * Zero point that KeyboardsRecord measures event times from.
	 */
	protected long startTimeMillis2;
	
	public KeyboardData keyboardData;
	public String sysdate;
	public int eventCount;
	public int activity;
	
	public long timeMillis1;
	public String timeMillisStr;
}
