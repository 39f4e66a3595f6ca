/*
 * ImageView that plays a countdown as soon as it is constructed. Six frames alternate three
 * coloured images with an empty image, one frame every 500 ms, driven by messages to its own
 * handler. After the last frame the handler calls gotoStart on the RecordStart listener, about 2.5
 * seconds after construction, so setRecordStart must be called before then. Clearing isRunning
 * stops the cycle at the next message.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.keyboard.MatrixUtil;

public class ReadyToShoot extends ImageView {
	private Bitmap three;
	private Bitmap two;
	private Bitmap one;
	private Bitmap red;
	private Bitmap empty;
	Bitmap[] recordingImages;
	//录音循环
	static final int[] recordingLedFrames={
		R.drawable.recording_led,
		R.drawable.empty,
	};
	//播放循环
	static final int[] playingFrames={
		R.drawable.playing,
		R.drawable.empty,
	};
	private int frameIndex=0;
	/**
	 * Bound to the constructing thread's Looper, so the frames are drawn on that thread.
	 */
	Handler recordHandler=new ReadyToShootHandler();
	private RecordStart recordStartListener;
	boolean isRunning;
	public ReadyToShoot(Context context) {
		super(context);
		Resources resources=getResources();
		three=MatrixUtil.decodeResource(resources,R.drawable.recording_cyan);
		two=MatrixUtil.decodeResource(resources,R.drawable.recording_yellow);
		one=MatrixUtil.decodeResource(resources,R.drawable.recording_orange);
		red=MatrixUtil.decodeResource(resources,R.drawable.recording_led);
		empty=MatrixUtil.decodeResource(resources,R.drawable.empty);
		setImageBitmap(empty);
		frameIndex=0;
		recordingImages=new Bitmap[6];
		recordingImages[0]=three;
		recordingImages[1]=empty;
		recordingImages[2]=two;
		recordingImages[3]=empty;
		recordingImages[4]=one;
		recordingImages[5]=empty;
		// The first message is handled only after this constructor returns on the same looper, and
		// by then isRunning is already true.
		recordHandler.sendEmptyMessage(1);
		isRunning=true;
	}
	public void setRecordStart(RecordStart recordStartListener) {
		this.recordStartListener=recordStartListener;
	}
	private class ReadyToShootHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(isRunning){
					// Frames 0 to 5 are shown at 0, 500, up to 2500 ms. After frame 5 the index
					// reaches 6, the array length, and message 2 follows at once instead of
					// another delay.
					setImageBitmap(recordingImages[frameIndex]);
					invalidate();
					frameIndex++;
					if(frameIndex==recordingImages.length){
						this.sendEmptyMessage(2);
					}else{
						this.sendEmptyMessageDelayed(1, 500);
					}
				}
			break;
			case 2:
				// Throws NullPointerException if no listener has been set by this point.
				recordStartListener.gotoStart();
			break;
			}
		}
	}
}
