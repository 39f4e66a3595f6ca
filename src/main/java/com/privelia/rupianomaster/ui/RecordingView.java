/*
 * Builds the status bar shown during recording or playback and hands it out through getView(); the
 * View itself only owns the inner RelativeLayout. For type 1 the bar appears at once with a
 * blinking playing icon, a playing label and a running chronometer. For other types a ReadyToShoot
 * countdown may come first and call gotoStart() when it ends; otherwise start() runs straight from
 * the constructor. start() builds the recording icon, label and chronometer, then calls
 * recordAndPlay.recording(), and destory() stops the blinking icons and the chronometer.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;

public class RecordingView extends View implements RecordStart {

	private TextView playingTextView;
	private Chronometer chronometer;
	private RecordAndPlayView MIDIView;
	private RecordAndPlayView MICView;
	private ReadyToShoot readyToShoot;
	private RelativeLayout relativeLayout;

	/**
	 * Read by gotoStart(); cancelAutoStart() clears it so the end of the countdown does not start
	 * recording.
	 */
	public boolean autoStart = true;

	private Context context;
	private int type;
	private RecordAndPlay recordAndPlay;

	public RecordingView(Context context, int type, RecordAndPlay recordAndPlay) {
		super(context);
		this.context = context;
		this.type = type;
		this.recordAndPlay = recordAndPlay;
		relativeLayout = new RelativeLayout(context);
		// The bar fills the parent's width at a fixed height of 50 pixels; the icon slot below is
		// 50 pixels wide.
		RelativeLayout.LayoutParams relativeLayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 50);

		relativeLayout.setLayoutParams(relativeLayoutparams);
		relativeLayout.setBackgroundColor(getResources().getColor(R.color.rec_bg));

		RelativeLayout.LayoutParams imageDrawableParams = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageDrawableParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageDrawableParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// Every type except 1 is a recording; whether a countdown comes first depends on the
		// stored record-countdown preference.
		if (type != 1) {
			if (SharedPreferencesManager.getRecordCountDown(this.context)) {
				readyToShoot = new ReadyToShoot(context);
				readyToShoot.setRecordStart(this);
				// The countdown takes id 1000, the same id the icon reuses after gotoStart()
				// clears the layout.
				readyToShoot.setId(1000);
				relativeLayout.addView(readyToShoot, imageDrawableParams);
			} else {
				// Without a countdown, recording starts here, so recordAndPlay.recording() runs
				// before the constructor returns.
				start();
			}


		} else {
			MIDIView = new RecordAndPlayView(context, type);
			MIDIView.setId(1000);

			relativeLayout.addView(MIDIView, imageDrawableParams);
			RelativeLayout.LayoutParams textviewLaytoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textviewLaytoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// Ids chain the row left to right: icon 1000, then the label 1001 to its right, then
			// the chronometer to the right of the label.
			textviewLaytoutParams.addRule(RelativeLayout.RIGHT_OF, 1000);

			playingTextView = new TextView(context);
			playingTextView.setId(1001);
			playingTextView.setTextSize(16);
			playingTextView.setTextColor(getResources().getColor(R.color.add_recod_song_color));

			playingTextView.setText(getResources().getString(R.string.rec_text_playing));
			relativeLayout.addView(playingTextView, textviewLaytoutParams);

			RelativeLayout.LayoutParams chronometerLaytoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			chronometerLaytoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			chronometerLaytoutParams.addRule(RelativeLayout.RIGHT_OF, 1001);

			chronometer = new Chronometer(context);

			chronometer.setTextSize(16);
			chronometer.setTextColor(getResources().getColor(R.color.add_recod_song_color));

			chronometer.start();
			relativeLayout.addView(chronometer, chronometerLaytoutParams);

		}

	}

	@Override
	public void gotoStart() {
		// The countdown is removed even when autoStart is false, which leaves the bar empty.
		relativeLayout.removeAllViews();
		if (autoStart) {
			start();
		}
	}

	private void start() {
		RelativeLayout.LayoutParams imageDrawableParams = new RelativeLayout.LayoutParams(50, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageDrawableParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageDrawableParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Type 2 shows the LED icon here on the left and adds a blinking microphone icon at the
		// right edge below.
		if (type == 2) {

			MIDIView = new RecordAndPlayView(context, 0);

		} else {
			MIDIView = new RecordAndPlayView(context, type);
		}
		MIDIView.setId(1000);

		relativeLayout.addView(MIDIView, imageDrawableParams);

		RelativeLayout.LayoutParams textviewLaytoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textviewLaytoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textviewLaytoutParams.addRule(RelativeLayout.RIGHT_OF, 1000);

		playingTextView = new TextView(context);
		playingTextView.setId(1001);
		playingTextView.setTextSize(16);
		playingTextView.setTextColor(getResources().getColor(R.color.add_recod_song_color));
		playingTextView.setText(getResources().getString(R.string.rec_text_recording));
		relativeLayout.addView(playingTextView, textviewLaytoutParams);

		RelativeLayout.LayoutParams chronometerLaytoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		chronometerLaytoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		chronometerLaytoutParams.addRule(RelativeLayout.RIGHT_OF, 1001);

		chronometer = new Chronometer(context);

		chronometer.setTextSize(16);
		chronometer.setTextColor(getResources().getColor(R.color.add_recod_song_color));
		chronometer.start();
		relativeLayout.addView(chronometer, chronometerLaytoutParams);

		if (type == 2) {

			RelativeLayout.LayoutParams micImageDrawableParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			micImageDrawableParams.addRule(RelativeLayout.CENTER_VERTICAL);
			micImageDrawableParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			MICView = new RecordAndPlayView(context, type);

			relativeLayout.addView(MICView, micImageDrawableParams);

		}

		// The recorder is told to start only after the bar is fully built.
		recordAndPlay.recording();
	}

	public View getView() {
		return relativeLayout;
	}

	/**
	 * Each icon gets end() before destory(), so its queued tick stops the loop instead of drawing
	 * a recycled bitmap; the fields are nulled so a second call skips them.
	 */
	public void destory() {
		relativeLayout.removeAllViews();
		if (MIDIView != null) {
			MIDIView.end();
			MIDIView.destory();
			MIDIView = null;
		}
		if (MICView != null) {
			MICView.end();
			MICView.destory();
			MICView = null;
		}

		if (chronometer != null) {
			chronometer.stop();
			chronometer.setVisibility(View.GONE);
			chronometer = null;
		}

	}

	/**
	 * Has effect only if called before the countdown reaches gotoStart(); once start() has run,
	 * recording is already under way.
	 */
	public void cancelAutoStart() {
		autoStart = false;
	}

}
