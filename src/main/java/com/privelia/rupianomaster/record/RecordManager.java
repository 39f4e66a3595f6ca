/*
 * The operations any recorder provides: reset with init, log events, and write a file that returns
 * an identifier.
 */
package com.privelia.rupianomaster.record;

public interface RecordManager {
	/** 记录一个事件。
	 * @param key
	 * @param eventType
	 */
	public void recordEvent(int key, int eventType, int velocity, int mode);
	
	public String createDefaultFile();
	
	public String createFile(String fileNameExt,String dirName);
	
	public String getSysDateStr();
	
	public void init();
}
