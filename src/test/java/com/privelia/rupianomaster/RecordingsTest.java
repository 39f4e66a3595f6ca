/*
 * Robolectric tests for the recordings screen. setUp puts one take in the root folder, and a take
 * plus a .mid file in the keyboards folder, and each test builds RecordingsListActivity over those
 * files. The first test follows a tap into AudioPlayerFloatingActivity and drives its progress bar
 * with the main looper's clock. The second works the row buttons against a stub media store that
 * records what the ringtone action writes. The third drives CrateDialog and the adapter's
 * multi-select state directly.
 */
package com.privelia.rupianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privelia.rupianomaster.audio.AudioPlayerFloatingActivity;
import com.privelia.rupianomaster.ui.BuildFileListViewImpl;
import com.privelia.rupianomaster.ui.CrateDialog;
import com.privelia.rupianomaster.ui.CustomDialog;
import com.privelia.rupianomaster.ui.CustomDialogData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
	/**
	 * The two folders RecordFileManager reports; the tests create and check files in them by name.
	 */
	private File root;
	private File keyboards;

	@Before
	public void setUp() throws Exception {
		// Clears the app's static caches before any folder is read, since each test runs with a
		// new application.
		TestSupport.reset();
		root = new File(RecordFileManager.getRootDir());
		keyboards = new File(RecordFileManager.getKeyboardsDir());
		// createNewFile returns false when the file already exists, so these asserts also fail if
		// a folder still holds files from before.
		assertTrue(new File(root, "a.aac").createNewFile());
		assertTrue(new File(keyboards, "b.aac").createNewFile());
		// The .mid file sits beside b.aac, yet the list below counts two entries, so the .mid file
		// is not listed.
		assertTrue(new File(keyboards, "b.mid").createNewFile());
	}

	/**
	 * Runs the main-looper tasks that are already due without moving the clock, so posted list and
	 * dialog work lands before the asserts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theListShowsTheTakesOfBothFoldersAndATapPlaysOne() {
		RecordingsListActivity activity = Robolectric.buildActivity(RecordingsListActivity.class)
				.setup().get();
		ListView list = TestSupport.views(activity.getWindow().getDecorView(), ListView.class).get(0);
		// One list takes both folders: a.aac from the root at position 0, then b.aac from
		// keyboards.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("a.aac", ((File) list.getAdapter().getItem(0)).getName());
		assertEquals("b.aac", ((File) list.getAdapter().getItem(1)).getName());

		// Position 1 is b.aac; the tap starts the player screen with the file's full path in the
		// FULLNAME extra.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		String path = new File(keyboards, "b.aac").getPath();
		assertEquals(path, intent.getStringExtra("FULLNAME"));

		// Gives the shadow media player a 3000 ms length for this path, so preparing it succeeds
		// and the bar has a duration to scale.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ActivityController<AudioPlayerFloatingActivity> player = Robolectric.buildActivity(
				AudioPlayerFloatingActivity.class, intent).setup();
		ProgressBar progress = (ProgressBar) player.get().findViewById(R.id.audio_player_progress);
		idle();
		// The numbers fit one bar step per 500 ms: a 3000 ms take gives a max of 6, and 1000 ms of
		// playing gives a progress of 2.
		assertEquals(6, progress.getMax());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(2, progress.getProgress());

		ImageView button = (ImageView) player.get().findViewById(R.id.audio_player_play_btn);
		// The first click pauses, so another second passes and the bar stays at 2.
		button.performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(2, progress.getProgress());
		// The second click resumes; 3000 ms more runs past the end, so the bar returns to 0 and
		// the button shows the play picture again.
		button.performClick();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(0, progress.getProgress());
		assertEquals(R.drawable.play_item, shadowOf(button.getDrawable()).getCreatedFromResId());
		player.pause().stop().destroy();

		// A take that the phone cannot read shows as not playing, and the screen closes cleanly.
		String unreadable = new File(root, "a.aac").getPath();
		// Makes preparing a.aac throw an IOException, so the screen has to cope with a failed
		// load.
		ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable),
				new IOException("unreadable"));
		player = Robolectric.buildActivity(AudioPlayerFloatingActivity.class, new Intent()
				.putExtra("FULLNAME", unreadable)).setup();
		idle();
		button = (ImageView) player.get().findViewById(R.id.audio_player_play_btn);
		assertEquals(R.drawable.play_item, shadowOf(button.getDrawable()).getCreatedFromResId());
		// Pausing after the failed load must not throw.
		player.pause();
	}

	@Test
	public void theRowMenuRenamesDeletesSetsTheRingtoneAndShares() {
		RecordingsListActivity activity = Robolectric.buildActivity(RecordingsListActivity.class)
				.setup().get();
		ListView list = TestSupport.views(activity.getWindow().getDecorView(), ListView.class).get(0);
		// Lets the list's posted work run before any row is built.
		idle();

		// Row 0 is a.aac; its menu opens a list dialog whose item 0 is rename.
		row(list, 0).findViewById(R.id.menu_btn).performClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(0);
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.input_area)).setText("c");
		rename.findViewById(R.id.button1).performClick();
		idle();
		assertFalse(new File(root, "a.aac").exists());
		assertTrue(new File(root, "c.aac").exists());
		// After the rename, c.aac comes after b.aac and moves to position 1.
		assertEquals("c.aac", ((File) list.getAdapter().getItem(1)).getName());

		row(list, 0).findViewById(R.id.menu_btn).performClick();
		// Row 0 is now b.aac; menu item 1 asks to delete it, and button1 of the next dialog
		// confirms.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		idle();
		assertFalse(new File(keyboards, "b.aac").exists());
		assertEquals(1, list.getAdapter().getCount());
		// With b.aac gone, the only row, at position 0, plays c.aac.
		list.performItemClick(null, 0, 0);
		assertEquals(new File(root, "c.aac").getPath(), shadowOf(activity)
				.getNextStartedActivity().getStringExtra("FULLNAME"));

		// The phone's media store, as it serves an app that targets Android 9: one row a file.
		final List<ContentValues> media = new ArrayList<ContentValues>();
		// paths mirrors the DATA column of each stored row, so a row's id is its index in paths
		// plus one.
		final List<String> paths = new ArrayList<String>();
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
				new ContentProvider() {
					// insert refuses a second row for the same file by returning null; otherwise
					// it stores the values and returns the table uri with the 1-based id appended.
					public Uri insert(Uri uri, ContentValues values) {
						String path = values.getAsString(MediaStore.MediaColumns.DATA);
						if (paths.contains(path)) {
							return null;
						}
						paths.add(path);
						media.add(values);
						return ContentUris.withAppendedId(uri, media.size());
					}

					public boolean onCreate() {
						return true;
					}

					public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
						MatrixCursor cursor = new MatrixCursor(p);
						// Answers only a lookup by exact DATA path, with a one-value row holding
						// that file's id; any other query gets an empty cursor.
						if ((MediaStore.MediaColumns.DATA + "=?").equals(s)
								&& paths.contains(a[0])) {
							cursor.addRow(new Object[] { paths.indexOf(a[0]) + 1 });
						}
						return cursor;
					}

					public String getType(Uri uri) {
						return null;
					}

					// delete and update change nothing and report zero rows.
					public int delete(Uri uri, String s, String[] a) {
						return 0;
					}

					public int update(Uri uri, ContentValues v, String s, String[] a) {
						return 0;
					}
				});
		// The same row view serves both ringtone clicks and the share click below.
		View row = row(list, 0);
		row.findViewById(R.id.ringtone_btn).performClick();
		// Item 2 of the ringtone dialog sets both the ringtone and the notification sound, as the
		// toast says.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		assertEquals("Set as the ringtone and the notification sound.",
				ShadowToast.getTextOfLatestToast());
		// The single inserted row carries the file's absolute path, with both flags true.
		assertEquals(new File(root, "c.aac").getAbsolutePath(),
				media.get(0).getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(media.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertTrue(media.get(0).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
		Uri tone = RingtoneManager.getActualDefaultRingtoneUri(activity,
				RingtoneManager.TYPE_NOTIFICATION);
		// The notification default points at id 1, the first row the stub inserted.
		assertEquals(1, ContentUris.parseId(tone));
		// Set again, the ringtone is the row that the store keeps for the file.
		RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE,
				null);
		// Item 0 sets the ringtone alone. media still holds one row afterwards, and the ringtone
		// uri carries id 1, the id the stub's DATA query returns for c.aac.
		row.findViewById(R.id.ringtone_btn).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(1, media.size());
		assertEquals(1, ContentUris.parseId(RingtoneManager.getActualDefaultRingtoneUri(activity,
				RingtoneManager.TYPE_RINGTONE)));
		row.findViewById(R.id.share_btn).performClick();
		// The share button starts a chooser; the share intent itself travels in the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared stream is c.aac, typed as audio/aac.
		assertEquals("audio/aac", share.getType());
		assertEquals(new File(root, "c.aac").getPath(),
				((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void dialogsAndMultiSelectKeepTheirState() {
		RecordingsListActivity activity = Robolectric.buildActivity(RecordingsListActivity.class)
				.setup().get();
		// The caller's cancel listener runs when the dialog is cancelled; its items show, the given
		// one checked, and a tap reports the item.
		final int[] heard = { 0, -1 };
		// heard[0] counts cancels, and heard[1] holds the last tapped index, which stays -1 until
		// a tap.
		CustomDialog choice = new CrateDialog(activity).setTitle(R.string.rename).setCancel(
				new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						heard[0]++;
					}
				}).setItems(new CharSequence[] { "one", "two" }, 1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								heard[1] = which;
							}
						}).createAndShow();
		ListView items = TestSupport.views(choice.getWindow().getDecorView(), ListView.class)
				.get(0);
		assertEquals(2, items.getAdapter().getCount());
		// Item 1 was the one passed as checked.
		assertEquals(1, items.getCheckedItemPosition());
		items.performItemClick(null, 0, 0);
		assertEquals(0, heard[1]);
		// Dialog.cancel delivers its cancel message through the looper, so the idle has to run
		// before the count is read.
		choice.cancel();
		idle();
		assertEquals(1, heard[0]);
		// The message variant binds its message; an icon given shows.
		CustomDialog message = new CrateDialog(activity).setMessage(R.string.rename).create();
		CustomDialogData data = message.getCustomDialogData();
		data.setIconResource(R.drawable.record);
		// The icon is set before init2 binds the views and set again afterwards; the message text
		// and a visible icon view are checked at the end.
		data.init2();
		assertEquals(activity.getText(R.string.rename),
				((TextView) message.findViewById(R.id.message)).getText());
		data.setIconResource(R.drawable.record);
		assertEquals(View.VISIBLE, message.findViewById(R.id.icon).getVisibility());

		// Checks follow their files when one is removed; rows get their buttons back after.
		ListView list = TestSupport.views(activity.getWindow().getDecorView(), ListView.class).get(0);
		// The adapter keeps its multi-select state in the private field buildFileListViewImpl,
		// which the test reads by reflection.
		BuildFileListViewImpl files = TestSupport.get(list.getAdapter(), "buildFileListViewImpl");
		files.multiSelect = true;
		// In multi-select mode a row hides its share button.
		View row = row(list, 1);
		assertEquals(View.GONE, row.findViewById(R.id.share_btn).getVisibility());
		// Checks are keyed by list position. Position 1 (b.aac) is checked, then flush is given
		// item 0, a.aac, and the check moves to position 0 with no entry left at position 1.
		files.checkedMap.put(1, true);
		files.flush((File) list.getAdapter().getItem(0));
		assertEquals(Boolean.TRUE, files.checkedMap.get(0));
		assertEquals(1, files.checkedMap.size());
		files.multiSelect = false;
		// Passing the old row as convertView shows that a recycled row gets its buttons back, with
		// its check hidden, once multi-select is off.
		row = list.getAdapter().getView(0, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.share_btn).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.menu_btn).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.img_check).getVisibility());
	}

	/**
	 * Passes no convertView, so each call inflates a new row view.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
