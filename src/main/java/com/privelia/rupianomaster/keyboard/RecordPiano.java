package com.privelia.rupianomaster.keyboard;

import com.privelia.rupianomaster.PlayerStatus;
import com.privelia.rupianomaster.record.RecordManager;

/**
 * 录制，播放状态 
 *
 */
public interface RecordPiano extends PlayerStatus{

	/**
	 * 获取录音管理器
	 */
	RecordManager getRecordManager();

}
