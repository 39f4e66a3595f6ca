/*
 * Robolectric tests of the keyboard window's recorder and of the MIDI and audio files it leaves
 * under the external-storage keyboards folder. setUp builds a fresh MainWindow and waits on its
 * player before each test. Two tests drive the record menu item, the keys and the naming dialog.
 * Two drive KeyboardsRecord directly. The private helpers read the written files back with
 * javax.sound.midi, so the checks rest on what a standard MIDI reader sees rather than on the
 * recorder's own state.
 */
package com.privelia.rupianomaster.keyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.TestSupport;
import com.privelia.rupianomaster.midi.MidiFile;
import com.privelia.rupianomaster.record.KeyboardsRecord;
import com.privelia.rupianomaster.sound.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestSupport.BitmapSurfaceView.class })
public class RecordTest {
	private MainWindow window;

	@Before
	public void setUp() throws InterruptedException {
		TestSupport.reset();
		window = Robolectric.buildActivity(MainWindow.class).setup().get();
		// The window's private player field is read through TestSupport.get and handed to
		// MainWindowTest.loaded before any test touches a key.
		MainWindowTest.loaded(TestSupport.<Player>get(window, "player"));
	}

	private File keyboardsDir() {
		return new File(Environment.getExternalStorageDirectory(), "PerfectPiano/Keyboards");
	}

	// Returns the one file in dir whose name ends with extension, or null when none does. A second
	// match fails the test at the assertNull. dir must exist, since listFiles gives null otherwise
	// and the loop would throw.
	private File only(File dir, String extension) {
		File[] files = dir.listFiles();
		File found = null;
		for (File file : files) {
			if (file.getName().endsWith(extension)) {
				assertNull(found);
				found = file;
			}
		}
		return found;
	}

	@Test
	public void aTakeRecordsBothRowsToMidiAndTheMicTakeIsNamed() throws Exception {
		MainKeyboard first = TestSupport.surface(window, R.id.piano);
		MainKeyboard second = TestSupport.surface(window, R.id.piano2);
		View record = window.findViewById(R.id.menu_record_sound);
		record.performClick();
		ViewGroup bar = (ViewGroup) window.findViewById(R.id.record_bar);
		assertEquals(1, bar.getChildCount());
		assertTrue(SharedPreferencesManager.getIsRecording(window));
		assertEquals("Stop", ((TextView) record.findViewById(R.id.item_title)).getText()
				.toString());

		// The 10 ms pause gives the second row's press a later time than the first, so the two
		// note-ons come out in a fixed order.
		MainWindowTest.touchWhite(first, MotionEvent.ACTION_DOWN, 0, 1f);
		SystemClock.sleep(10);
		MainWindowTest.touchWhite(second, MotionEvent.ACTION_DOWN, 0, 1f);
		MainWindowTest.touchWhite(first, MotionEvent.ACTION_UP, 0, 1f);
		MainWindowTest.touchWhite(second, MotionEvent.ACTION_UP, 0, 1f);
		record.performClick();
		// Runs the work queued on the main thread when recording stops, before the bar, the flag
		// and the files are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SharedPreferencesManager.getIsRecording(window));
		assertEquals(0, bar.getChildCount());

		// The MIDI file: format 1, two tracks, 120 ticks a quarter, the keys at key + 21.
		File mid = only(keyboardsDir(), ".mid");
		Sequence sequence = MidiSystem.getSequence(mid);
		assertEquals(120, sequence.getResolution());
		// The delta of 0 makes this an exact float comparison of the division type.
		assertEquals(Sequence.PPQ, sequence.getDivisionType(), 0f);
		Track[] tracks = sequence.getTracks();
		assertEquals(2, tracks.length);
		List<String> setup = texts(tracks[0]);
		assertTrue(setup.contains("perfect_piano_mode257"));
		assertTrue(setup.contains("perfect_piano_width8"));
		assertTrue(setup.contains("perfect_piano_keyone23"));
		// 60000000 / 88 = 681818 microseconds per quarter note, which is a tempo of 88 quarters a
		// minute.
		assertTrue(hasTempo(tracks[0], 60000000 / 88));
		List<String> notes = new ArrayList<String>();
		long last = 0;
		for (int i = 0; i < tracks[1].size(); i++) {
			MidiEvent event = tracks[1].get(i);
			// Tick times in the note track must never go backwards.
			assertTrue(event.getTick() >= last);
			last = event.getTick();
			if (event.getMessage() instanceof ShortMessage) {
				ShortMessage message = (ShortMessage) event.getMessage();
				if (message.getCommand() == ShortMessage.NOTE_ON
						|| message.getCommand() == ShortMessage.NOTE_OFF) {
					// Each entry is command:key. 144 is NOTE_ON and 128 is NOTE_OFF, so "144:60"
					// is middle C pressed.
					notes.add(message.getCommand() + ":" + message.getData1());
				}
			}
		}
		// The first row's left key is C4 (key 39, note 60); the turned row shows the same window
		// upside down, so its left key is C5 (note 72).
		assertArrayEquals(new String[] { "144:60", "144:72", "128:60", "128:72" },
				notes.toArray());
		List<String> tags = texts(tracks[1]);
		assertTrue(tags.contains("perfect_piano_type1_9_60"));
		assertTrue(tags.contains("perfect_piano_type2_9_72"));
		assertTrue(tags.contains("perfect_piano_type2_8_72"));

		// The mic take is named: the phone's recorder wrote the file that MediaRecorder stands
		// for here.
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.input_area);
		File take = new File(keyboardsDir(), name.getText() + ".aac");
		assertTrue(take.createNewFile());
		name.setText("my take");
		dialog.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(take.exists());
		assertTrue(new File(keyboardsDir(), "my take.aac").exists());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelDeletesTheTakeAndTheCountdownDelaysTheStart() throws Exception {
		android.preference.PreferenceManager.getDefaultSharedPreferences(window).edit()
				.putBoolean("RECORD_COUNT_DOWN", true).commit();
		View record = window.findViewById(R.id.menu_record_sound);
		record.performClick();
		assertFalse(SharedPreferencesManager.getIsRecording(window));
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertTrue(SharedPreferencesManager.getIsRecording(window));

		record.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.input_area);
		File take = new File(keyboardsDir(), name.getText() + ".aac");
		assertTrue(take.createNewFile());
		// Pressing button2 deletes the audio take. The MIDI file written on stop is kept, as the
		// last assertion shows.
		dialog.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(take.exists());
		assertNotNull(only(keyboardsDir(), ".mid"));
	}

	/** The channel messages of the note track, as command:data1:data2. */
	private List<String> notes(String name) throws Exception {
		// Track 1 is the note track; track 0 holds the setup texts and the tempo.
		Track notes = MidiSystem.getSequence(new File(keyboardsDir(), name + ".mid"))
				.getTracks()[1];
		List<String> order = new ArrayList<String>();
		for (int i = 0; i < notes.size(); i++) {
			if (notes.get(i).getMessage() instanceof ShortMessage) {
				ShortMessage message = (ShortMessage) notes.get(i).getMessage();
				order.add(message.getChannel() + "/" + message.getCommand() + ":"
						+ message.getData1() + ":" + message.getData2());
			}
		}
		return order;
	}

	@Test
	public void aNoteOffHeldBackByTheSustainIsWrittenAfterLaterNotes() throws Exception {
		KeyboardsRecord record = new KeyboardsRecord(window, 23, 19, 257);
		record.init();
		// Key 39 becomes note 60 and key 41 becomes note 62, 21 apart as in the first test. The
		// key-39 event with 8 and 0 is what shows up as the only note-off.
		record.recordEvent(39, 9, 70, 1);
		record.recordEvent(39, 8, 0, 1);
		record.recordEvent(41, 9, 100, 2);
		record.createFile("order", null);
		// The controllers, then both notes on before the first note off; saved again the same.
		String[] order = { "1/176:1:0", "1/176:2:0", "0/144:60:70", "0/144:62:100",
				"0/128:60:0" };
		assertArrayEquals(order, notes("order").toArray());
		record.createFile("again", null);
		assertArrayEquals(order, notes("again").toArray());

		// The app reads the file back as a standard reader does, and writes the same bytes.
		File file = new File(keyboardsDir(), "order.mid");
		MidiFile read = new MidiFile(file);
		assertEquals(2, read.getTrackCount());
		assertEquals(120, read.getDivision());
		// The app's reader must agree with javax.sound.midi on the length in ticks.
		assertEquals(MidiSystem.getSequence(file).getTickLength(), read.getLength());
		File copy = new File(keyboardsDir(), "copy.mid");
		read.write(copy);
		// A byte-for-byte match shows that reading and writing the file loses nothing.
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));

		// A new take on the same recorder holds only its own keys.
		record.init();
		record.recordEvent(43, 9, 70, 1);
		record.createFile("second", null);
		assertArrayEquals(new String[] { "1/176:1:0", "1/176:2:0", "0/144:64:70" },
				notes("second").toArray());
	}

	@Test
	public void withoutStorageNothingIsWritten() {
		File storage = Environment.getExternalStorageDirectory();
		KeyboardsRecord record = new KeyboardsRecord(window, 23, 19, 257);
		record.init();
		record.recordEvent(39, 9, 70, 1);
		// delete only succeeds on an empty directory, so this also proves nothing was written
		// before createDefaultFile.
		assertTrue(storage.delete());
		assertNull(record.createDefaultFile());
		// With the storage root gone, createDefaultFile returns null and does not create the
		// directory again.
		assertFalse(storage.exists());
	}

	// Collects the text (meta type 1) events of a track in order. Each payload is decoded with the
	// platform's default charset.
	private static List<String> texts(Track track) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < track.size(); i++) {
			if (track.get(i).getMessage() instanceof MetaMessage) {
				MetaMessage meta = (MetaMessage) track.get(i).getMessage();
				if (meta.getType() == 1) {
					texts.add(new String(meta.getData()));
				}
			}
		}
		return texts;
	}

	// Looks for a set-tempo meta event (type 0x51), whose three data bytes form a big-endian count
	// of microseconds per quarter note. For example, 0x0A 0x67 0x5A gives 10·65536 + 103·256 + 90
	// = 681818.
	private static boolean hasTempo(Track track, int mpqn) {
		for (int i = 0; i < track.size(); i++) {
			if (track.get(i).getMessage() instanceof MetaMessage) {
				MetaMessage meta = (MetaMessage) track.get(i).getMessage();
				byte[] d = meta.getData();
				if (meta.getType() == 0x51 && ((d[0] & 0xff) << 16 | (d[1] & 0xff) << 8
						| (d[2] & 0xff)) == mpqn) {
					return true;
				}
			}
		}
		return false;
	}
}
