/*
 * Holds the tempo and meter and turns them into a beat length in milliseconds, named space. A
 * MetronomePlaybackThread reads that value on every beat to time its clicks through the Metro
 * player. The constructor loads the player from InstrumentsSoundManager and reads the starting
 * settings from preferences. After that, updateSpaceByBmp and updateSpaceByMode recompute space
 * while a thread may be reading it. start and close switch the thread's running flag on and off.
 */
package com.privelia.rupianomaster.metronome;

import android.content.Context;

import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.g.InstrumentsSoundManager;
import com.privelia.rupianomaster.sound.Metro;

/*
 * 节拍器
 */
public class MetronomeManager {
	
	private InstrumentsSoundManager soundManager;
	/*
	 * 音频播放线程
	 */
	private MetronomePlaybackThread thread;
	
	/**
	 * The thread reads this field directly to play each click, so it is package-visible rather
	 * than private.
	 */
	Metro metro;
	private int metronomeBmp;//Beat Per Minute
	private int metronomeMode;
	
	private int space;
	
	public int getMetronomeBmp() {
		return metronomeBmp;
	}
	
	public int getSpace() {
		return space;
	}
	public void setSpace(int space) {
		this.space = space;
	}
	/**
	 * @param metronomeBmp the metronomeBmp to set
	 */
	public void setMetronomeBmp(int metronomeBmp) {
		this.metronomeBmp = metronomeBmp;
	}
	/**
	 * @return the metronomeMode
	 */
	public int getMetronomeMode() {
		return metronomeMode;
	}
	/**
	 * @param metronomeMode the metronomeMode to set
	 */
	public void setMetronomeMode(int metronomeMode) {
		this.metronomeMode = metronomeMode;
	}

	/*
	 * 构造节拍器
	 */
	public MetronomeManager(Context context) {
		//初始化引擎。
		soundManager = InstrumentsSoundManager.getInstance(context);
		metro = (Metro) soundManager.loadPlayer(1536,null,null);
		
		metronomeMode = SharedPreferencesManager.getMetronomeMode(context);
		metronomeBmp = SharedPreferencesManager.getMetronomeBmp(context);
		
		// space must be derived before start. Otherwise the thread would begin with a beat length
		// of 0.
		space =  getSpace(metronomeBmp,metronomeMode);
	}
	
	/*
	 * 换拍一次的节拍毫秒数
	 */
	private static int getSpace(int metronomeBmp , int metronomeMode){
		
		int bmp = metronomeBmp;
		// A tempo of 0 falls back to 120 so the division cannot fail. For example, 120 gives
		// 60000/120 = 500 ms per beat.
		if(bmp == 0){
			bmp = 120;
		}
		// In mode 6 the beat is halved, so 120 gives 250 ms. Integer division drops remainders: 90
		// gives 666 ms.
		if(metronomeMode == 6){//6/8拍
			return 60000/bmp/2;
		}
		return 60000/bmp;
	}
	
	/*
	 * 开启节拍器
	 */
	public void start(){
		if(thread == null){
			thread = new MetronomePlaybackThread(this);
			thread.isRunning = true;
			thread.start();
		}
		// A thread that is already running just gets its flag set again, so repeated calls never
		// start a second thread.
		thread.isRunning = true;
	}
	
	/*
	 * 更新bmp，保留mode。
	 */
	public void updateSpaceByBmp(int metronomeBmp){
		this.metronomeBmp = metronomeBmp;
		this.space = getSpace(this.metronomeBmp,metronomeMode);
	}
	
	/*
	 * 停止
	 */
	public void close(){
		if (soundManager != null){
			if (thread != null && thread.isRunning){
				// The reference is dropped after the flag is cleared. The old thread ends at its
				// next check, and a later start builds a new thread.
				thread.isRunning = false;
				thread = null;
			}
		}
	}
	
	/*
	 * 更新mode，保留bmp
	 */
	public void updateSpaceByMode(int mode) {
		this.metronomeMode = mode;
		this.space = getSpace(this.metronomeBmp,metronomeMode);
	}
	
	/*
	 * 销毁
	 */
	public void destory(){
		soundManager.remove(metro);
	}
}
