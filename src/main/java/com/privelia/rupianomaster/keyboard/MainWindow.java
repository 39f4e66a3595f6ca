/*
 * Screen setup runs in order: load the key bitmaps, build a Player from the last saved sound,
 * inflate the layout, then wire the menu, the lock preference and the metronome. Picking an
 * instrument in the list dialog builds a new Player, and setPlayer hands it to every registered
 * keyboard. Recording toggles through record(): the first call shows the recording bar, which
 * later calls recording() to start the mic and the key record. The second call stops both, saves
 * the take and asks for its name. The keyboards read isRecording and getRecordManager during the
 * take.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privelia.rupianomaster.BaseInstrumentActivity;
import com.privelia.rupianomaster.MenuLinearLayout;
import com.privelia.rupianomaster.PreferenceSettings;
import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.RecordingsListActivity;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.audio.RecordMic;
import com.privelia.rupianomaster.g.InstrumentsSoundManager;
import com.privelia.rupianomaster.keyboard2.ProcessManager;
import com.privelia.rupianomaster.metronome.MetronomeListener;
import com.privelia.rupianomaster.record.KeyboardsRecord;
import com.privelia.rupianomaster.record.RecordManager;
import com.privelia.rupianomaster.ui.BaseAlertDialog;
import com.privelia.rupianomaster.ui.CrateDialog;
import com.privelia.rupianomaster.ui.HorizontalScrollLayout;
import com.privelia.rupianomaster.ui.ListViewDialog;
import com.privelia.rupianomaster.ui.RecordAndPlay;
import com.privelia.rupianomaster.ui.RecordingView;
import com.privelia.rupianomaster.ui.SidebarContentView;

import java.util.ArrayList;

/**
 * The piano screen: one or two keyboard rows, the side menu, the metronome and recording.
 */
public class MainWindow extends BaseInstrumentActivity implements RecordPiano, RecordAndPlay,
		ListViewDialog.OnMyItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Parallel to PIANO_NAMES: list position i maps to instrument id PIANOS[i]. The low four bits
	 * give getPlayerId, so 257 gives 1 and 262 gives 6.
	 */
	private static final int[] PIANOS = { 257, 258, 259, 260, 261, 262 };
	private static final int[] PIANO_NAMES = { R.string.grand_piano, R.string.bright_piano,
			R.string.music_box, R.string.rhodes_piano, R.string.organ, R.string.synth };
	private PianoView piano;
	private PianoView piano2;
	private ViewGroup recordBar;
	private RecordingView recordingView;
	private RecordMic recordMic;
	/**
	 * Non-null only from recording() until record() stops the take; isRecording is derived from
	 * it.
	 */
	private RecordManager recordManager;
	private MetronomeListener metronomeListener;
	private BaseAlertDialog progressDialog;

	/**
	 * The Player's loading messages: 103 started, 101 a step, 102 loaded.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler is created with the activity, so it uses the main thread's Looper and
			// these dialog calls run on the UI thread. Unknown codes are ignored.
			switch (msg.what) {
			case 103:
				progressDialog.show();
				break;
			case 101:
				// Each step message adds one, so three 101 messages leave the progress three
				// higher.
				progressDialog.setProgress(progressDialog.getProgress() + 1);
				break;
			case 102:
				progressDialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProcessManager.verifyVersion(this);
		// OverviewBar reads the bitmaps in its constructor, and the keyboards ask for the player
		// while the layout is inflated.
		LoadPianoBitmap.load(getResources());
		// The dialog is created before the player because the loader reports through handler, and
		// handler dereferences progressDialog.
		progressDialog = new BaseAlertDialog(this);
		// A null previous player marks the first load. onItemClick passes the current one instead.
		player = InstrumentsSoundManager.getInstance(this).getSoundPlayer(null,
				SharedPreferencesManager.getLastkeyboardsounds1(this), handler);
		setContentView(R.layout.keyboard_main);
		contentLayout = (HorizontalScrollLayout) findViewById(R.id.content);
		sidebarLayout = (SidebarContentView) findViewById(R.id.sidebar);
		((ViewGroup) findViewById(R.id.menu)).addView(new MenuLinearLayout(this));
		findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
			}
		});
		recordBar = (ViewGroup) findViewById(R.id.record_bar);
		piano = (PianoView) findViewById(R.id.piano);
		piano2 = (PianoView) findViewById(R.id.piano2);
		// The second row's mode is set before visibility is decided, so it is set even when that
		// row is hidden.
		piano2.getBarUtil().setMode(2);
		// The mode is read once here: mode 1 shows a single row, and any other value keeps piano2
		// visible.
		if (getMode() == 1) {
			piano2.setVisibility(View.GONE);
		}
		// Paired with removeChangeListener in onDestroy.
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(this, this);
		metronomeListener = new MetronomeListener(this);
		metronomeListener.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The metronome follows the screen's lifecycle: restarted on resume and paused on pause.
		metronomeListener.restart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		metronomeListener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferencesManager.removeChangeListener(this, this);
		metronomeListener.destory();
		// Pairs with LoadPianoBitmap.load in onCreate.
		LoadPianoBitmap.destroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only keyboard_lock is handled. The value is read back through SharedPreferencesManager
		// and applied to both rows alike.
		if (key.equals("keyboard_lock")) {
			boolean lock = SharedPreferencesManager.getKeyboardLock(this);
			piano.setEnabledLock(lock);
			piano2.setEnabledLock(lock);
		}
	}

	/**
	 * This screen plays its own sounds, so the record and instrument entries stay in the menu.
	 */
	public boolean isSoundEnabled() {
		return false;
	}

	/**
	 * Menu item ids. Any id not listed is ignored.
	 */
	public void click(int id) {
		switch (id) {
		case R.id.menu_instrument:
			// Built in PIANOS order, so the position the dialog returns indexes PIANOS directly.
			ArrayList<Params> paramList = new ArrayList<Params>();
			for (int i = 0; i < PIANOS.length; i++) {
				paramList.add(new Params(InstrumentsSoundManager.getPianoIcon(PIANOS[i]),
						PIANO_NAMES[i]));
			}
			// The listener is registered under "soundMode" before the dialog starts, and the same
			// key is sent as postdata.
			ListViewDialog.setOnMyItemClickListener(this, "soundMode");
			Intent intent = new Intent(this, ListViewDialog.class);
			intent.putExtra("postdata", "soundMode");
			intent.putExtra("paramList", paramList);
			startActivity(intent);
			break;
		case R.id.menu_record_list:
			startActivity(new Intent(this, RecordingsListActivity.class));
			break;
		case R.id.menu_setting:
			startActivity(new Intent(this, PreferenceSettings.class));
			break;
		case R.id.menu_record_sound:
			record();
			break;
		}
	}

	@Override
	public void onItemClick(int position, String type) {
		// The current player goes in with the chosen id, and whatever comes back is handed to
		// every keyboard by setPlayer.
		setPlayer(InstrumentsSoundManager.getInstance(this).getSoundPlayer(player,
				PIANOS[position], handler));
	}

	/**
	 * Starts a take with the recording bar, or stops the running one and asks for its name.
	 */
	private void record() {
		if (recordingView == null) {
			// Calls recording() at once, or when the countdown ends.
			recordingView = new RecordingView(this, 2, this);
			recordBar.addView(recordingView.getView());
			return;
		}
		// On the second call, the countdown is cancelled and the bar removed. If the countdown
		// never ended, recordManager is still null, nothing was recorded, and the method returns
		// at this point.
		recordingView.cancelAutoStart();
		recordingView.destory();
		recordBar.removeAllViews();
		recordingView = null;
		if (recordManager == null) {
			return;
		}
		// The mic take is ended first to get its name. Then the key record is written, and
		// recordManager is cleared so isRecording turns false.
		String take = recordMic.endRecord();
		recordManager.createDefaultFile();
		recordManager = null;
		SharedPreferencesManager.putIsRecodrding(this, false);
		// An empty name from endRecord means no take, so no rename dialog is shown.
		if (take.length() > 0) {
			nameTake(recordMic);
		}
	}

	@Override
	public void recording() {
		// A new RecordMic is made for each take, so the mic captured by nameTake stays the take
		// just ended.
		recordMic = new RecordMic(this);
		recordMic.startRecord(0);
		// The record captures each row's left white key and the instrument id as they are when the
		// take starts.
		recordManager = new KeyboardsRecord(this, piano.getBarUtil().getWhiteLeft(),
				piano2.getBarUtil().getWhiteLeft(), player.instrumentId);
		recordManager.init();
		SharedPreferencesManager.putIsRecodrding(this, true);
	}

	/**
	 * OK renames the take to the name given, Cancel deletes it.
	 */
	private void nameTake(final RecordMic mic) {
		// Inflated with a null root, since CrateDialog becomes its parent.
		LinearLayout content = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.rename_content, null);
		final EditText input = (EditText) content.findViewById(R.id.input_area);
		input.setText(mic.getFilename());
		new CrateDialog(this).setTitle(R.string.rename).setContentView(content)
				.setOkListener(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The typed name is trimmed before rename.
						mic.rename(input.getText().toString().trim());
					}
				}).setCancelListener(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mic.deleteFile();
					}
				}).createAndShow();
	}

	@Override
	public RecordManager getRecordManager() {
		return recordManager;
	}

	@Override
	public boolean isRecording() {
		return recordManager != null;
	}

	@Override
	public int getMode() {
		// Read from preferences on each call rather than cached.
		return SharedPreferencesManager.getKeyBoardMode(this);
	}
}
