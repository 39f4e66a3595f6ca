/*
 * Keeps one process-wide MediaPlayer wrapper, and getInstance rebinds it to the latest caller's
 * handler. prepare loads a path, posts the duration (what 2), starts playback and schedules the
 * first poll (what 1). It posts what 3 on completion or on an IOException. stop releases the
 * player and nulls it, and the next prepare creates a new one.
 */
package com.privelia.rupianomaster.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class AudioRecorderPlayer {
	
	private MediaPlayer mediaPlayer = new MediaPlayer() ;
	private static AudioRecorderPlayer instance;
	
	Handler handler ;
	
	
	public static AudioRecorderPlayer getInstance(Handler handler){
		if(instance==null){
			instance = new AudioRecorderPlayer();
		}
		instance.handler = handler;
		return instance ;
	}
	
	
	public int getCurrentPosition(){
		int curtime = 0;
		if( mediaPlayer!=null ){
			// Milliseconds are divided into half-second units, so 7250 ms becomes 14, which
			// matches the what 2 maximum.
			curtime = mediaPlayer.getCurrentPosition()/500;
		}
		
		return curtime;
	}
	
	public void prepare(String fullName) {
		
		// This is needed because stop leaves the field null.
		if(mediaPlayer==null){
			mediaPlayer = new MediaPlayer();
		}
        try {
            mediaPlayer.setDataSource(fullName);
            mediaPlayer.prepare();
            
            if(handler!=null){
            	int max = mediaPlayer.getDuration()/500;
            	//填充进度条的最大值
            	
            	Message msg = new Message();
                msg.what = 2;
                msg.arg1 = max;
                handler.sendMessage(msg);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Pending polls are removed before the reset message so that no progress
					// update arrives after the bar is cleared.
					handler.removeMessages(1);
					handler.sendEmptyMessage(3);
				}
			});	
            	mediaPlayer.start();
            	handler.sendEmptyMessageDelayed(1, 500);
        } catch (IOException e) {
            Log.e("AudioRecorderPlayer", "prepare() failed");
            // The unprepared player is dropped, and the caller is told that nothing plays.
            mediaPlayer.release();
            mediaPlayer = null;
            handler.sendEmptyMessage(3);
        }
    }
	
	public void stop() {
        if (mediaPlayer != null) {
        	mediaPlayer.stop();
        	mediaPlayer.release();
            mediaPlayer = null;
        }
	}	
	
  public void pause() {
    if (mediaPlayer != null) {
    	mediaPlayer.pause();
      }
  }
  
  public void start(){
	  if(mediaPlayer != null){
		  mediaPlayer.start();
	  }
  }
  public boolean isPlaying(){
	  boolean isPlaying = false;
	  if(mediaPlayer == null){
		  isPlaying = false;  
	  }else{
		  isPlaying = mediaPlayer.isPlaying();
	  }
	  return isPlaying;
  }

}
