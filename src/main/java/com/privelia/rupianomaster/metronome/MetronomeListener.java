/*
 * Connects the stored metronome preferences to a MetronomeManager so that the clicks follow the
 * user's settings. restart reads the tempo, mode and on/off flag and applies them, and pause stops
 * the clicks. After that, onSharedPreferenceChanged keeps applying later edits to those
 * preferences. Two flags gate the work. isLoad records whether init has built the manager. isPlay
 * records whether the host is active, so turning the preference on while paused does not start any
 * sound. The calls must run in the order constructor, init, restart or pause, then destory.
 */
package com.privelia.rupianomaster.metronome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.privelia.rupianomaster.SharedPreferencesManager;

/*
 * 播放 节拍器 消息监听器
 */
public final class MetronomeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private Context context;
	
	private boolean isLoad = false;
	
	private MetronomeManager metro = null;
	private MetronomeCallback callback = null;
	
	private boolean isPlay = false;
	
	/*
	 * 构造节拍器
	 */
	public MetronomeListener(Context context) {
		// The application context is kept instead of the one passed in, so this long-lived
		// preference listener does not hold on to an Activity.
		this.context = context.getApplicationContext();
		this.isLoad = false;
		
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(this.context, this);
	}
	
	/*
	 * 加载
	 */
	public void init(Activity act) {
		// Repeated calls build only one manager. A new one is built only after destory has cleared
		// isLoad.
		if (!isLoad) {
			this.metro = new MetronomeManager(act);
			this.callback = null;
			this.isLoad = true;
		}
	}
	
	/*
	 * 设置bmp
	 */
	private void setMetronomeBmp(int bmp){
		if(metro != null){
			metro.updateSpaceByBmp(bmp);
			if (callback != null) {
				callback.onBmpChanged(bmp);
			}
		}
	}
	
	/*
	 * 设置mode
	 */
	private void setMetronomeMode(int mode){
		if(metro != null){
			metro.updateSpaceByMode(mode);
		}
	}
	
	/*
	 * 开启节拍器
	 */
	private void start(){
		// Both conditions are needed. A preference turned on while paused, with isPlay false,
		// makes no sound until restart is called.
		if (this.isLoad && this.isPlay) {
			this.metro.start();
			if (callback != null) {
				callback.onPlayingChanged(true);
			}
		}
	}
	
	/*
	 * 关闭节拍器
	 */
	private void stop(){
		// The callback is told false even if nothing was playing, as long as a manager exists.
		if (this.isLoad) {
			this.metro.close();
			if (callback != null) {
				callback.onPlayingChanged(false);
			}
		}
	}
	
	/*
	 * 重启节拍器：更新设置，若已打开则开始
	 */
	public final void restart(){
		// isPlay is set before the settings are applied. A preference change that arrives during
		// this call then sees the metronome as active.
		this.isPlay = true;
		
		int tempo = SharedPreferencesManager.getMetronomeBmp(context);
		int mode = SharedPreferencesManager.getMetronomeMode(context);
		
		// Tempo and mode go to the manager before start, so the playback thread uses the new beat
		// length from its first beat.
		setMetronomeBmp(tempo);
		setMetronomeMode(mode);
		
		boolean open = SharedPreferencesManager.getOpenMetronome(context);
		if(open){
			start();
		}
	}
	
	/*
	 * 暂停
	 */
	public void pause(){
		this.isPlay = false;
		stop();
	}
	
	/*
	 * 停止节拍器并释放资源
	 */
	public void destory(){
		if (this.isLoad){
			
			this.callback = null;
			
			if (this.metro != null){
				this.metro.destory();
				this.metro = null;
			}
			this.isLoad = false;
		}
	}
	
	/*
	 * 关闭节拍器
	 */
	public void closeMetronome(){
		// Only the stored flag is written here. The registered listener reacts to that change and
		// stops the clicks.
		SharedPreferencesManager.setOpenMetronome(context, false);
	}
	
	/*
	 * 打开节拍器
	 */
	public void openMetronome(){
		SharedPreferencesManager.setOpenMetronome(context, true);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only these literal key names trigger a reaction. The tempo check stands alone, and the
		// mode and on/off checks are chained after it.
		if(key.equals("METRONOME_BMP")){
			int tempo = SharedPreferencesManager.getMetronomeBmp(context);
			setMetronomeBmp(tempo);
		}
		
		if(key.equals("METRONOME_MODE")){
			int mode = SharedPreferencesManager.getMetronomeMode(context);
			setMetronomeMode(mode);
		}else if(key.equals("OPEN_METRONOME")){
			boolean isOpen = SharedPreferencesManager.getOpenMeteronome(context);
			if(isOpen){
				start();
			}else{
				stop();
			}
		}
	}
}
