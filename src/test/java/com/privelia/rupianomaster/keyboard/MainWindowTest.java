/*
 * Robolectric tests that drive MainWindow through its keyboards, menus and players. start builds
 * the activity, then waits for its player's load thread and the messages that load queued. surface
 * then gives a keyboard row a bitmap-backed surface and waits for the draw thread to size the
 * keys, which touches need in order to find their key. Sounds are checked through the SoundPool
 * shadow's playback records and through the stopped-stream list that TestSupport.StoppingSoundPool
 * keeps, and settings are read back through SharedPreferencesManager.
 */
package com.privelia.rupianomaster.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.TestSupport;
import com.privelia.rupianomaster.g.InstrumentsSoundManager;
import com.privelia.rupianomaster.sound.GrandPiano;
import com.privelia.rupianomaster.sound.MusicBox;
import com.privelia.rupianomaster.sound.Player;
import com.privelia.rupianomaster.ui.BaseAlertDialog;
import com.privelia.rupianomaster.ui.ListViewDialog;
import com.privelia.rupianomaster.ui.SwitchPreference2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestSupport.BitmapSurfaceView.class, TestSupport.StoppingSoundPool.class })
public class MainWindowTest {
	// Kept so a test can pause, stop and destroy the same screen it built.
	private ActivityController<MainWindow> controller;
	private MainWindow window;

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	private void start() throws InterruptedException {
		controller = Robolectric.buildActivity(MainWindow.class).setup();
		window = controller.get();
		// Each test begins only after the player's load thread, and the messages it queued, have
		// finished.
		loaded(player());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Player player() {
		return TestSupport.get(window, "player");
	}

	/** Waits for the player's load thread, then delivers its messages. */
	static void loaded(Player player) throws InterruptedException {
		// join waits at most 5 s and returns even if the thread still runs; idle then delivers
		// whatever the thread posted.
		player.thread.join(5000);
		idle();
	}

	private static ShadowSoundPool pool(Player player) {
		// The player's private soundPool, wrapped in its shadow for the playback records.
		SoundPool pool = TestSupport.get(player, "soundPool");
		return shadowOf(pool);
	}

	private MainKeyboard keyboard(int pianoId) {
		// Each PianoView holds its MainKeyboard, reached through getBarUtil.
		return (MainKeyboard) ((PianoView) window.findViewById(pianoId)).getBarUtil();
	}

	private View view(int pianoId, int id) {
		return window.findViewById(pianoId).findViewById(id);
	}

	private MainKeyboard surface(int pianoId) throws InterruptedException {
		return TestSupport.surface(window, pianoId);
	}

	private static void touch(View view, int action, float x, float y, float pressure) {
		// Builds a one-pointer event with the given pressure and dispatches it straight to the
		// view.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, pressure, 1, 0, 1, 1,
				0, 0));
	}

	/** Touches the lower half of white key p of the visible window, below the black keys. */
	static void touchWhite(MainKeyboard keyboard, int action, int p, float pressure) {
		// x is the centre of white key p, counted from the window's left edge; y is 2 px above the
		// bottom, where only white keys are.
		View view = keyboard.getView();
		touch(view, action, (p + 0.5f) * keyboard.whiteKeyWidth, view.getHeight() - 2, pressure);
	}

	@Test
	public void aKeyPlaysItsSampleAtItsRateAndStopsAfterTheSustain() throws Exception {
		start();
		// Both rows show by default, and the second row is turned.
		assertEquals(View.VISIBLE, window.findViewById(R.id.piano2).getVisibility());
		assertTrue(keyboard(R.id.piano2).getTurn());
		MainKeyboard keyboard = surface(R.id.piano);
		ShadowSoundPool pool = pool(player());

		// White key 23 of 52 is C4, key 39: the c4 sample unshifted, full pressure plays loudest.
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 0, 1f);
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.c4);
		assertEquals(1, plays.size());
		// Pressure 1 plays at rate 1 and full volume.
		assertEquals(1f, plays.get(0).rate, 0.001f);
		assertEquals(1f, plays.get(0).leftVolume, 0.001f);

		touchWhite(keyboard, MotionEvent.ACTION_UP, 0, 1f);
		// Nothing has stopped 150 ms after release, and the stream is stopped by 550 ms, so the
		// sustain ends between the two.
		ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
		assertTrue(TestSupport.StoppingSoundPool.stopped.isEmpty());
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(1, TestSupport.StoppingSoundPool.stopped.size());
	}

	@Test
	public void pressureSetsTheVelocityAndSlidingMovesTheNote() throws Exception {
		start();
		MainKeyboard keyboard = surface(R.id.piano);
		ShadowSoundPool pool = pool(player());

		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 0, 0.1f);
		// Pressure 0.1 plays at volume 0.5.
		assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.c4).get(0).leftVolume, 0.001f);
		// Sliding to the next white key (D4, key 41) plays it and releases C4.
		touchWhite(keyboard, MotionEvent.ACTION_MOVE, 1, 0.2f);
		// Pressure 0.2 plays at 0.7, and a second move onto the same key plays nothing new.
		assertEquals(0.7f, pool.getResourcePlaybacks(R.raw.d4).get(0).leftVolume, 0.001f);
		touchWhite(keyboard, MotionEvent.ACTION_MOVE, 1, 0.2f);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.d4).size());

		// A second finger plays its own key; the black key C#4 (key 40) sits at the top.
		View view = keyboard.getView();
		// Finger 0 stays on D4's lower half, while finger 1 lands at the top, on the border
		// between white keys 0 and 1, where the black key lies.
		twoFingers(view, MotionEvent.ACTION_POINTER_DOWN, 1.5f * keyboard.whiteKeyWidth,
				view.getHeight() - 2, keyboard.whiteKeyWidth, 2);
		assertEquals(1f, pool.getResourcePlaybacks(R.raw.c4m).get(0).rate, 0.001f);

		// Without pressure sensing every touch plays the middle level.
		android.preference.PreferenceManager.getDefaultSharedPreferences(window).edit()
				.putBoolean("PRESSURESTATUS", false).commit();
		// Pressure 1 with sensing off still plays at 0.7, the same level that pressure 0.2 gave
		// above.
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 3, 1f);
		assertEquals(0.7f, pool.getResourcePlaybacks(R.raw.f4).get(0).leftVolume, 0.001f);
	}

	/** An action of the second of two fingers, at (x0, y0) and (x1, y1). */
	private static void twoFingers(View view, int action, float x0, float y0, float x1,
			float y1) {
		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		// Pointer 1 needs its own id so that the two fingers are tracked apart.
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(),
				new MotionEvent.PointerCoords() };
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		coords[0].pressure = coords[1].pressure = 1f;
		// OR-ing the shifted index into the action marks pointer 1 as the one going down or up.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1, 1, 0,
				0, 0, 0));
	}

	@Test
	public void aFingerLiftedOffTheKeysStillStopsItsNote() throws Exception {
		start();
		MainKeyboard keyboard = surface(R.id.piano);
		// With the window starting at white 44, white keys 6 and 7 of the window are 50 and 51,
		// the last two on the board.
		keyboard.saveBarLeft(44);
		View view = keyboard.getView();
		// off is 10 px past the right edge, outside every key.
		float off = view.getWidth() + 10;
		float y = view.getHeight() - 2;
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 6, 1f);
		twoFingers(view, MotionEvent.ACTION_POINTER_DOWN, 6.5f * keyboard.whiteKeyWidth, y,
				7.5f * keyboard.whiteKeyWidth, y);
		// The second finger, then the first, lift beside the last key.
		twoFingers(view, MotionEvent.ACTION_POINTER_UP, 6.5f * keyboard.whiteKeyWidth, y, off, y);
		touch(view, MotionEvent.ACTION_UP, off, y, 1f);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		// Both notes stop after the sustain even though neither finger lifted on a key, and no
		// pointer stays tracked.
		assertEquals(2, TestSupport.StoppingSoundPool.stopped.size());
		assertEquals(0, keyboard.pointers.size());
	}

	@Test
	public void oneRowModeShowsOneRowAndTakesMovesBelowIt() throws Exception {
		// Mode 1 is stored before the screen starts, so the screen reads it at creation.
		android.preference.PreferenceManager.getDefaultSharedPreferences(
				org.robolectric.RuntimeEnvironment.getApplication()).edit()
				.putInt("KeyBoard_Mode", 1).commit();
		start();
		assertEquals(View.GONE, window.findViewById(R.id.piano2).getVisibility());
		View rows = (View) window.findViewById(R.id.piano).getParent();
		// A move below the rows; the test passes if it is handled without throwing.
		touch(rows, MotionEvent.ACTION_MOVE, 5, rows.getHeight() + 100, 1f);
	}

	@Test
	public void labelsAndVibrationFollowTheMenuSwitches() throws Exception {
		start();
		MainKeyboard keyboard = surface(R.id.piano);
		// Labels show by default; the close switch turns them off both in the stored setting and
		// on the live keyboard.
		assertTrue(keyboard.drawlabel);
		window.findViewById(R.id.menu_isshow_label).findViewById(R.id.closeButton).performClick();
		assertFalse(SharedPreferencesManager.getDrawlabel(window));
		assertFalse(keyboard.drawlabel);

		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 0, 1f);
		// With vibration off, a key press vibrates for 0 ms; after the open switch, a press
		// vibrates for 22 ms.
		assertEquals(0, shadowOf(keyboard.vibratorService).getMilliseconds());
		window.findViewById(R.id.menu_is_shake).findViewById(R.id.openButton).performClick();
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 1, 1f);
		assertEquals(22, shadowOf(keyboard.vibratorService).getMilliseconds());
	}

	@Test
	public void arrowsAndTheOverviewMoveTheWindowReversedOnTheTurnedRow() throws Exception {
		start();
		MainKeyboard row = keyboard(R.id.piano);
		// The default window starts at white 23, and ff moves it 8 keys right, from 23 to 31.
		assertEquals(23, row.getWhiteLeft());
		view(R.id.piano, R.id.ff_arrow).performClick();
		assertEquals(31, row.getWhiteLeft());
		view(R.id.piano, R.id.ff_arrow).performClick();
		view(R.id.piano, R.id.ff_arrow).performClick();
		// Two more ff clicks would reach 47, but the 8-key window stops at 44, so its right key is
		// 51, the last one.
		assertEquals(44, row.getWhiteLeft());
		view(R.id.piano, R.id.f_arrow).performClick();
		assertEquals(44, row.getWhiteLeft());
		assertEquals(51, row.getWhiteRight());
		view(R.id.piano, R.id.rr_arrow).performClick();
		view(R.id.piano, R.id.r_arrow).performClick();
		// rr then r gives 44 - 8 - 1 = 35, and six more rr clicks stop at 0.
		assertEquals(35, row.getWhiteLeft());
		for (int i = 0; i < 6; i++) {
			view(R.id.piano, R.id.rr_arrow).performClick();
		}
		assertEquals(0, row.getWhiteLeft());

		MainKeyboard turned = keyboard(R.id.piano2);
		view(R.id.piano2, R.id.ff_arrow).performClick();
		// On the turned row the arrows go the other way: ff takes 23 to 15, and r takes 15 to 16.
		assertEquals(15, turned.getWhiteLeft());
		view(R.id.piano2, R.id.r_arrow).performClick();
		assertEquals(16, turned.getWhiteLeft());

		// The overview jumps to the touched place: white key 30 becomes the middle of 8. The keys
		// start after the side margin; the turned row's bar shows its window mirrored.
		OverviewBar overview = (OverviewBar) view(R.id.piano, R.id.overview);
		// margin and oneWidth repeat the bar's layout: 2/33 of the width on each side, with the
		// rest split among 52 white keys.
		float margin = 2 * overview.width / 33;
		float oneWidth = (overview.width - 2 * margin) / 52f;
		touch(overview, MotionEvent.ACTION_DOWN, margin + oneWidth * 30.5f, 2, 1f);
		// The touch falls on white 30, and the 8-key window centres on it: 30 - 4 = 26.
		assertEquals(26, row.getWhiteLeft());
		touch(overview, MotionEvent.ACTION_MOVE, margin + oneWidth * 51.5f, 2, 1f);
		// White 51 would give 47, which the end of the board holds at 44.
		assertEquals(44, row.getWhiteLeft());
		touch(view(R.id.piano2, R.id.overview), MotionEvent.ACTION_DOWN,
				margin + oneWidth * 30.5f, 2, 1f);
		// The same place on the turned row's bar gives the mirrored left edge: 52 - 26 - 8 = 18.
		assertEquals(52 - 26 - 8, turned.getWhiteLeft());
	}

	@Test
	public void lockDisablesTheArrowsAndTheLockIconUnlocksEveryRow() throws Exception {
		start();
		// Turning the lock on disables all four arrows on both rows.
		window.findViewById(R.id.menu_is_lock).findViewById(R.id.openButton).performClick();
		assertTrue(SharedPreferencesManager.getKeyboardLock(window));
		for (int piano : new int[] { R.id.piano, R.id.piano2 }) {
			for (int arrow : new int[] { R.id.rr_arrow, R.id.r_arrow, R.id.f_arrow,
					R.id.ff_arrow }) {
				assertFalse(view(piano, arrow).isEnabled());
			}
		}

		// A touch beside the icon leaves the lock, a touch on it unlocks.
		OverviewBar overview = (OverviewBar) view(R.id.piano, R.id.overview);
		// x = 2, at the far left, is off the icon, so the lock holds.
		touch(overview, MotionEvent.ACTION_DOWN, 2, 2, 1f);
		assertTrue(SharedPreferencesManager.getKeyboardLock(window));
		// Two pixels left of where the right margin begins lands on the icon; this one touch
		// unlocks and re-enables the arrows on both rows.
		touch(overview, MotionEvent.ACTION_DOWN, overview.width - 2 * overview.width / 33 - 2, 2,
				1f);
		assertFalse(SharedPreferencesManager.getKeyboardLock(window));
		assertTrue(view(R.id.piano, R.id.ff_arrow).isEnabled());
		assertTrue(view(R.id.piano2, R.id.rr_arrow).isEnabled());
	}

	@Test
	public void sideMenuOpensClosesAndKeepsInStepWithTheSettings() throws Exception {
		start();
		assertFalse(window.isShow);
		window.findViewById(R.id.menu_button).performClick();
		assertTrue(window.isShow);
		View content = window.findViewById(R.id.content);
		// Measures content at its laid-out size before the touch is dispatched to it.
		content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(),
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(content.getHeight(),
				View.MeasureSpec.EXACTLY));
		// A touch on the content while the menu shows closes the menu.
		touch(content, MotionEvent.ACTION_DOWN, 5, 100, 1f);
		assertFalse(window.isShow);

		// Switch to setting, and setting back to switch.
		SwitchPreference2 metronome = (SwitchPreference2) window.findViewById(R.id.menu_metronome);
		// Turning a menu switch on stores the matching setting.
		metronome.findViewById(R.id.openButton).performClick();
		assertTrue(SharedPreferencesManager.getOpenMetronome(window));
		SharedPreferencesManager.setVibratorState(window, true);
		// After the vibration setting is stored as true, the shake switch's close button shows the
		// bright picture.
		View shake = window.findViewById(R.id.menu_is_shake).findViewById(R.id.closeButton);
		assertEquals(R.drawable.bright, shadowOf(shake.getBackground()).getCreatedFromResId());

		// +/- counts the keys between 6 and 52 and resizes every keyboard.
		MainKeyboard row = surface(R.id.piano);
		// The width of the row's surface view, taken before the key count changes.
		int width = row.getView().getWidth();
		window.findViewById(R.id.add_tempo_bt).performClick();
		TextView label = (TextView) window.findViewById(R.id.control_key_num).findViewById(
				R.id.title);
		// One press adds a key to the default of 8, and both rows take the new count, so each
		// white key becomes width / 9.
		assertEquals("Keys : 9", label.getText().toString());
		assertEquals(9, keyboard(R.id.piano2).getKeysNumber());
		assertEquals(width / 9, row.whiteKeyWidth);
		// At 52, a further + leaves the count at 52; at 6, a further - leaves it at 6, and the
		// label shows that value.
		SharedPreferencesManager.setKeysNumber(window, 52);
		window.findViewById(R.id.add_tempo_bt).performClick();
		assertEquals(52, SharedPreferencesManager.getKeysNumber(window));
		SharedPreferencesManager.setKeysNumber(window, 6);
		window.findViewById(R.id.sub_tempo_bt).performClick();
		assertEquals(6, SharedPreferencesManager.getKeysNumber(window));
		assertEquals("Keys : 6", label.getText().toString());
	}

	@Test
	public void theChosenInstrumentPlaysOnEveryRowAndStaysForTheNextStart() throws Exception {
		start();
		assertTrue(player() instanceof GrandPiano);
		window.findViewById(R.id.menu_instrument).performClick();
		Intent intent = shadowOf(window).getNextStartedActivity();
		// The instrument item opens ListViewDialog with postdata soundMode and a grid of 6
		// instruments.
		assertEquals("soundMode", intent.getStringExtra("postdata"));
		ListViewDialog dialog = Robolectric.buildActivity(ListViewDialog.class, intent).setup()
				.get();
		GridView grid = (GridView) dialog.findViewById(R.id.gridView);
		assertEquals(6, grid.getAdapter().getCount());
		// The screen's progress dialog; the listener records when the load dismisses it.
		BaseAlertDialog progress = TestSupport.get(window, "progressDialog");
		final boolean[] dismissed = { false };
		progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				dismissed[0] = true;
			}
		});
		// Clears the shadow's record of dialogs, so the latest dialog seen after the pick is one
		// the pick showed.
		ShadowDialog.reset();
		// Grid position 2 is the music box, and the pick finishes the picker.
		grid.performItemClick(grid, 2, 2);
		assertTrue(dialog.isFinishing());

		Player musicBox = player();
		assertTrue(musicBox instanceof MusicBox);
		loaded(musicBox);
		// The progress dialog showed while it loaded, and the load dismissed it. Whether the
		// player's second 103 comes after that is up to its load thread.
		assertSame(progress, ShadowDialog.getLatestDialog());
		assertTrue(dismissed[0]);
		// The second row now plays through the new player too, and the stored instrument id
		// becomes 259.
		assertSame(musicBox, TestSupport.get(keyboard(R.id.piano2), "basePiano"));
		MainKeyboard keyboard = surface(R.id.piano);
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 0, 1f);
		assertEquals(1f, pool(musicBox).getResourcePlaybacks(R.raw.mc4).get(0).rate, 0.001f);
		assertEquals(259, SharedPreferencesManager.getLastkeyboardsounds1(window));
		// A progress given before the dialog first shows is on its bar.
		BaseAlertDialog early = new BaseAlertDialog(window);
		early.setProgress(3);
		early.show();
		assertEquals(3, early.getProgress());

		// Opened again while the app runs, the screen takes the loaded player back, queued once.
		controller.pause().stop().destroy();
		ActivityController<MainWindow> again = Robolectric.buildActivity(MainWindow.class).setup();
		assertSame(musicBox, TestSupport.get(again.get(), "player"));
		assertEquals("[257, 259, 1536]", TestSupport.get(InstrumentsSoundManager.getInstance(
				window), "mSoundCacher").toString());
		// The next start of the app loads the stored choice.
		TestSupport.reset();
		MainWindow next = Robolectric.buildActivity(MainWindow.class).setup().get();
		Player nextPlayer = TestSupport.get(next, "player");
		assertTrue(nextPlayer instanceof MusicBox);
		assertNotSame(musicBox, nextPlayer);
		// The key pictures stay while a screen still draws with them.
		again.pause().stop().destroy();
		assertNotNull(LoadPianoBitmap.white_up);
	}

	@Test
	public void theGrandPianoPlaysEachKeyFromItsOwnSample() throws Exception {
		start();
		MainKeyboard keyboard = surface(R.id.piano);
		ShadowSoundPool pool = pool(player());
		// White 36 is B5 (key 62), white 29 is B4 (key 50): each its own sample, unshifted.
		keyboard.saveBarLeft(36);
		touchWhite(keyboard, MotionEvent.ACTION_DOWN, 0, 1f);
		keyboard.saveBarLeft(29);
		touchWhite(keyboard, MotionEvent.ACTION_MOVE, 0, 1f);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.b5).size());
		assertEquals(1f, pool.getResourcePlaybacks(R.raw.b5).get(0).rate, 0.001f);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.b4).size());
		assertEquals(1f, pool.getResourcePlaybacks(R.raw.b4).get(0).rate, 0.001f);
	}

	@Test
	public void theMetronomeAccentsEachBarAndPausesWithTheScreen() throws Exception {
		android.preference.PreferenceManager.getDefaultSharedPreferences(
				org.robolectric.RuntimeEnvironment.getApplication()).edit()
				.putString("METRONOME_MODE", "3").putInt("METRONOME_BMP", 240).commit();
		start();
		// The listener's metro field holds the MetronomeManager, whose own metro field holds its
		// Player.
		Object manager = TestSupport.get(TestSupport.get(window, "metronomeListener"), "metro");
		Player metro = TestSupport.get(manager, "metro");
		loaded(metro);
		window.findViewById(R.id.menu_metronome).findViewById(R.id.openButton).performClick();
		ShadowSoundPool pool = pool(metro);
		List<Integer> beats = ((TestSupport.StoppingSoundPool) pool).played;
		// Polls for up to 10 s until the metronome's thread has played four beats; played is a
		// synchronized list because that thread writes to it.
		for (int i = 0; i < 1000 && beats.size() < 4; i++) {
			Thread.sleep(10);
		}
		assertTrue(beats.size() >= 4);
		// The stored tempo, 240, gives 250 ms a beat; a new one applies at once.
		com.privelia.rupianomaster.metronome.MetronomeManager metronome =
				(com.privelia.rupianomaster.metronome.MetronomeManager) manager;
		// 60000 / 240 = 250 ms per beat, and 60000 / 120 = 500 ms once the stored tempo changes.
		assertEquals(250, metronome.getSpace());
		SharedPreferencesManager.setIntValue(window, "METRONOME_BMP", 120);
		assertEquals(500, metronome.getSpace());

		// Pausing the screen ends the beats' thread.
		Thread thread = TestSupport.get(manager, "thread");
		controller.pause();
		thread.join(5000);
		assertFalse(thread.isAlive());
		// 3/4: each bar is the accent, then two plain beats.
		int tick = pool.getResourcePlaybacks(R.raw.tick).get(0).soundId;
		int tock = pool.getResourcePlaybacks(R.raw.tock).get(0).soundId;
		for (int i = 0; i < beats.size(); i++) {
			// Every third beat, starting with the first, is the tick.
			assertEquals(i % 3 == 0 ? tick : tock, beats.get(i).intValue());
		}
		// A mode saved through the setter reaches the metronome, not the keyboard mode.
		SharedPreferencesManager.putMetronomeMode(window, 6);
		// The setter changes the metronome's mode to 6 and leaves the keyboard mode at 3.
		assertEquals(6, metronome.getMetronomeMode());
		assertEquals(3, SharedPreferencesManager.getKeyBoardMode(window));
	}
}
