/*
 * Plays one audio file named by the intent extras, with "FILENAME" as the title and "FULLNAME" as
 * the path, through the shared AudioRecorderPlayer. The player posts messages to this activity's
 * handler: what 2 sets the progress maximum, what 1 polls the position every 500 ms while audio
 * plays, and what 3 resets the view after completion or a failed prepare. The button moves
 * runStatus between playing, paused and stopped. Pausing the activity stops playback and finishes
 * it, and the screen stays on while the activity is started.
 */
package com.privelia.rupianomaster.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privelia.rupianomaster.R;

public class AudioPlayerFloatingActivity extends Activity {

	private TextView textView;
	private ProgressBar progressBar;
	private ImageView playButton;
	
	private static AudioRecorderPlayer audioRecorderPlayer;
	private String fileName,fullName;
	
	/**
	 * Created with the activity, before onCreate hands it to getInstance, so the player's messages
	 * always have a target.
	 */
	Handler  handler = new AudioPlayerFloatingHandler();
	private class AudioPlayerFloatingHandler extends Handler{
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			
			switch(msg.what){
			// Re-posts itself only while audio plays, so polling ends on pause or completion.
			// Positions and the maximum are both in 500 ms units, so a 30 s file gives a maximum
			// of 60, and 12.5 s gives progress 25.
			case 1:
				if(progressBar!=null){
					progressBar.setProgress(audioRecorderPlayer.getCurrentPosition());	
				}
				
				
				if(audioRecorderPlayer.isPlaying() ){
					handler.sendEmptyMessageDelayed(1, 500);	
					
				}
				
				break;
			case 2:
				int max = msg.arg1;
				progressBar.setMax(max);
				break;
			// Sent after completion or a failed prepare. Setting runStatus back to 3 makes the
			// next click call play.
			case 3:
				stop();
				progressBar.setProgress(0);
				playButton.setImageResource(R.drawable.play_item);
				break;
			}
			
			
		}
	}
	
	//playing status:  1.is playing  2.paused  3.stopped or finished
	private int runStatus=3;
	
	private void play(){
		// Only a non-playing state prepares the file again. Resuming from pause goes through start
		// in the click listener instead, which keeps the position.
		if(runStatus!=1){
			runStatus=1;
			audioRecorderPlayer.prepare(fullName);
			playButton.setImageResource(R.drawable.action_stop);
		}
	}
	private void stop(){
		audioRecorderPlayer.stop();
		runStatus=3;
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	Intent intent = getIntent();
    	fileName = intent.getStringExtra("FILENAME");
    	fullName = intent.getStringExtra("FULLNAME");
    	
    	audioRecorderPlayer = AudioRecorderPlayer.getInstance(handler);
    	
    	setContentView(R.layout.audio_player_dialog_view);
    	
    	progressBar = (ProgressBar)findViewById(R.id.audio_player_progress);
    	
    	textView = (TextView)findViewById(R.id.audio_player_title);
    	textView.setText(fileName);
    	
    	playButton = (ImageView) findViewById(R.id.audio_player_play_btn);
    	playButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (runStatus == 1) {// playing
					audioRecorderPlayer.pause();
					playButton.setImageResource(R.drawable.play_item);
					runStatus=2;
				} else if (runStatus == 2) {// paused
					audioRecorderPlayer.start();
					playButton.setImageResource(R.drawable.action_stop);
					runStatus=1;
					// Polling stopped while paused, so it has to be restarted here.
					handler.sendEmptyMessageDelayed(1, 500);
				} else if(runStatus==3){//stopped or finished
					play();
				}
			}
		});
    	
    	play();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			stop();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	@Override
    protected void onStop() {
    	super.onStop();
    	
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	
    	// Stopping and finishing here releases the player whenever the activity loses the
    	// foreground.
    	stop();
    	finish();
    	
    }

}
