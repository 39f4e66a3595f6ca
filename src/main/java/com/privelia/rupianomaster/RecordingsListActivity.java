/*
 * Shows the recordings list for the instrument key given by the launching intent and opens a
 * floating audio player for a chosen file. getType sorts a file name into a numeric type by its
 * extension.
 */
package com.privelia.rupianomaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privelia.rupianomaster.audio.AudioPlayerFloatingActivity;
import com.privelia.rupianomaster.ui.RecordingsListView;
import com.privelia.rupianomaster.ui.BaseViewProvider;
import com.privelia.rupianomaster.ui.RecordPlay;

import java.io.File;

public class RecordingsListActivity extends Activity implements RecordPlay
{
	public static int getType(String name)
	{
		// Checked by suffix, case-sensitively: "a.aac" gives 2, "a.mid" gives 3 and "a.pat" gives
		// 4. Anything else, such as "a.wav", gives 1.
		if (name.endsWith(".aac"))
			return 2;
		if (name.endsWith(".drum") || name.endsWith(".pattern")
				|| name.endsWith(".mid") || name.endsWith(".recording"))
			return 3;
		if (name.endsWith(".pat"))
			return 4;
		return 1;
	}

	private BaseViewProvider recordView;

	@Override
	public void play(Object[] objects)
	{
		// objects[1] must be a File.
		File file = (File) objects[1];
		Intent intent = new Intent(this, AudioPlayerFloatingActivity.class);
		// The player receives both the full path and the bare file name.
		intent.putExtra("FULLNAME", file.getPath());
		intent.putExtra("FILENAME", file.getName());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int record_ins_key = 0;
		Bundle bundle = getIntent().getExtras();
		// With no extras, the key passed to RecordingsListView defaults to 0.
		if (bundle != null)
			record_ins_key = bundle.getInt("RECORD_INS_KEY");

		recordView = RecordingsListView.getInstance(this, record_ins_key, this);
		setContentView(recordView.getView());
	}

}
