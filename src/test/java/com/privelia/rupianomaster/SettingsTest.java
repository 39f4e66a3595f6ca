/*
 * Robolectric tests for PreferenceSettings and ListViewDialog, each starting from cleared static
 * caches. The first two build the settings screen, drive a ListPreference and the
 * SeekBarPreference dialogs, and read the stored values back through SharedPreferencesManager. The
 * last registers a static item listener under a key, starts ListViewDialog with that key in its
 * postdata extra, and checks that the tap reaches the listener.
 */
package com.privelia.rupianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privelia.rupianomaster.keyboard.Params;
import com.privelia.rupianomaster.ui.ListViewDialog;
import com.privelia.rupianomaster.ui.SeekBarPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void metronomeModeSummaryFollowsTheStoredMode() {
		PreferenceSettings settings = Robolectric.buildActivity(PreferenceSettings.class).setup()
				.get();
		ListPreference mode = (ListPreference) settings.findPreference("METRONOME_MODE");
		// With nothing stored, the mode summary reads 6/8. Each setValue updates the summary, and
		// the stored "4" reads back as the int 4.
		assertEquals("6/8", mode.getSummary());
		mode.setValue("3");
		assertEquals("3/4", mode.getSummary());
		mode.setValue("4");
		assertEquals("4/4", mode.getSummary());
		assertEquals(4, SharedPreferencesManager.getMetronomeMode(settings));
		// The remaining preferences are only looked up, to show that the screen includes them.
		assertNotNull(settings.findPreference("TELLFRIENDS"));
		assertTrue(settings.findPreference("PRESSURESTATUS") != null
				&& settings.findPreference("RECORD_COUNT_DOWN") != null);
	}

	@Test
	public void aSliderSavesOnOkWithinItsRange() {
		PreferenceSettings settings = Robolectric.buildActivity(PreferenceSettings.class).setup()
				.get();
		SeekBarPreference tempo = (SeekBarPreference) settings.findPreference("METRONOME_BMP");
		// With nothing stored, the tempo summary shows 88.
		assertEquals("Beats per minute: 88", tempo.getSummary().toString());
		tempo.performClick(settings.getPreferenceScreen());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.seek_bar);
		// The bar runs from 0 to 210 and shows its progress plus 30: progress 90 reads "120", so
		// the tempo spans 30 to 240.
		assertEquals(210, bar.getMax());
		bar.setProgress(90);
		assertEquals("120", ((TextView) dialog.findViewById(R.id.current_value)).getText()
				.toString());
		// OK writes the value and refreshes the summary; the idle lets the dialog's posted work
		// finish before the value is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, SharedPreferencesManager.getMetronomeBmp(settings));
		assertEquals("Beats per minute: 120", tempo.getSummary().toString());

		// Cancel keeps the stored value; the pressure ratio slides in hundredths.
		SeekBarPreference ratio = (SeekBarPreference) settings.findPreference("PRESSURERATIO");
		ratio.performClick(settings.getPreferenceScreen());
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(50);
		// Cancel, after the bar was moved, leaves the stored ratio at its default of 0.19.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0.19f, SharedPreferencesManager.getPressureRatio(settings), 0.0001f);
		ratio.performClick(settings.getPreferenceScreen());
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(50);
		// OK stores progress / 100, so 50 becomes 0.5.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0.5f, SharedPreferencesManager.getPressureRatio(settings), 0.0001f);

		SeekBarPreference keys = (SeekBarPreference) settings.findPreference("KEYSNUMBER");
		keys.performClick(settings.getPreferenceScreen());
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The key-count bar's max is 46, which is 52 - 6, the span of key counts the side menu
		// allows.
		assertEquals(46, ((SeekBar) dialog.findViewById(R.id.seek_bar)).getMax());
	}

	@Test
	public void thePickerReportsTheTappedRowAndCloses() {
		final String[] reported = new String[1];
		// The listener is kept statically under "keyboardMode"; the dialog finds it through the
		// same string in its postdata extra.
		ListViewDialog.setOnMyItemClickListener(new ListViewDialog.OnMyItemClickListener() {
			@Override
			public void onItemClick(int position, String type) {
				reported[0] = position + " " + type;
			}
		}, "keyboardMode");
		// Each Params row pairs an icon with a title string; the rows travel in the paramList
		// extra.
		ArrayList<Params> rows = new ArrayList<Params>();
		rows.add(new Params(R.drawable.grand_piano_icon, R.string.grand_piano));
		rows.add(new Params(R.drawable.organ_icon, R.string.organ));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListViewDialog.class)
				.putExtra("postdata", "keyboardMode").putExtra("paramList", rows);
		ListViewDialog picker = Robolectric.buildActivity(ListViewDialog.class, intent).setup()
				.get();
		ListView list = (ListView) picker.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		// Builds row 1 with no convertView so that its title can be read.
		TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(
				R.id.item_title);
		assertEquals("Organ", title.getText().toString());
		// The listener gets the position and the key, and the picker finishes.
		list.performItemClick(null, 1, 1);
		assertEquals("1 keyboardMode", reported[0]);
		assertTrue(picker.isFinishing());
	}
}
