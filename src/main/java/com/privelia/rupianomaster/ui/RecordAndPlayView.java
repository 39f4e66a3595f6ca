/*
 * Blinks one icon against a blank bitmap every 500 ms while the view is running. The constructor
 * picks the icon from type (0 LED, 1 playing, 2 microphone) and posts the first tick. Each tick on
 * the inner handler shows the next frame and posts the following one, so the loop keeps itself
 * going until end() clears isRunning. destory() recycles the four bitmaps, so call end() first: a
 * tick already queued then finds isRunning false and does not set a recycled bitmap.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.keyboard.MatrixUtil;

public class RecordAndPlayView extends ImageView {

	static final int[] recordingArray = { R.drawable.recording_led, R.drawable.empty };
	static final int[] playingArray = { R.drawable.playing, R.drawable.empty };
	Handler handler = new RecordAndPlayHandler();
	private int frameIndex = 0;

	private Bitmap recording_led = MatrixUtil.decodeResource(getResources(), R.drawable.recording_led);
	private Bitmap playing = MatrixUtil.decodeResource(getResources(), R.drawable.playing);
	private Bitmap empty = MatrixUtil.decodeResource(getResources(), R.drawable.empty);
	private Bitmap recording_mic = MatrixUtil.decodeResource(getResources(), R.drawable.recording_mic);

	Bitmap[] recordingImages;

	boolean isRunning;

	public RecordAndPlayView(Context context, int type) {
		super(context);
		this.frameIndex = 0;
		recordingImages = new Bitmap[2];
		// Any other type leaves frame 0 null, so the view shows no image on every other tick.
		if (type == 0) {
			recordingImages[0] = recording_led;
		} else if (type == 1) {
			recordingImages[0] = playing;
		} else if (type == 2) {
			recordingImages[0] = recording_mic;
		}
		recordingImages[1] = empty;

		handler.sendEmptyMessageDelayed(1, 500);
		isRunning = true;

	}

	public void end() {
		isRunning = false;
	}

	public void destory() {

		if (recording_led != null) {
			recording_led.recycle();
			recording_led = null;
		}
		if (playing != null) {
			playing.recycle();
			playing = null;
		}
		if (recording_mic != null) {
			recording_mic.recycle();
			recording_mic = null;
		}
		if (empty != null) {
			empty.recycle();
			empty = null;
		}

	}

	private class RecordAndPlayHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				if (isRunning) {

					// Wraps the counter to 0 or 1: the first three ticks show frames 0, 1, 0.
					frameIndex = frameIndex % 2;
					setImageBitmap(recordingImages[frameIndex]);
					invalidate();
					frameIndex++;

					sendEmptyMessageDelayed(1, 500);
				}

				break;
			}
		}
	}

}
