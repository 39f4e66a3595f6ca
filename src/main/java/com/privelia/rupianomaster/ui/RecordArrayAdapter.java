/*
 * Renders each recorded file as a list row and wires the row's actions back to the owning
 * BuildFileListViewImpl, whose context, inflater, multiSelect flag and checkedMap it reads. A menu
 * button opens rename or delete dialogs that call renameFlush or flush only after the file
 * operation succeeds. A ringtone button, shown for .mid and .aac files, registers the file in
 * MediaStore and makes it the default ringtone, notification sound or both. A share button sends
 * the file through a chooser, and in multi-select mode the buttons give way to a check box.
 */
package com.privelia.rupianomaster.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.RecordingsListActivity;

import java.io.File;

class RecordArrayAdapter extends ArrayAdapter<File> {

	private BuildFileListViewImpl buildFileListViewImpl;

	public RecordArrayAdapter(BuildFileListViewImpl buildFileListViewImpl) {
		super(buildFileListViewImpl.context, R.layout.recordings_list_item);
		this.buildFileListViewImpl = buildFileListViewImpl;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so every view and listener below is set again on each call, and
			// the listeners capture this position's file rather than whatever the recycled row
			// showed before.
			convertView = this.buildFileListViewImpl.layoutInflater.inflate(R.layout.recordings_list_item, parent, false);
		}

		// 获取选中项的文件名
		final File selectedFile = getItem(position);
		final String fileName = selectedFile.getName();

		// 设置标题
		TextView fileNameTextView = (TextView) convertView.findViewById(R.id.title);
		fileNameTextView.setText(fileName);

		// 设置更多按钮点击事件
		final ImageView menuButton = (ImageView) convertView.findViewById(R.id.menu_btn);
		// The menu is a plain AlertDialog list; the chosen action then opens a CrateDialog whose
		// Cancel button and dismissal do nothing.
		menuButton.setOnClickListener(new View.OnClickListener() {

			public final void onClick(View v) {

				new AlertDialog.Builder(buildFileListViewImpl.context).setItems(R.array.recording_item_menu, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Item indexes follow the order of R.array.recording_item_menu: 0 renames,
						// 1 deletes.
						if (which == 0) {
							// 重命名文件
							LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(buildFileListViewImpl.context)
									.inflate(R.layout.rename_content, null);
							final EditText input_area = (EditText) linearLayout.findViewById(R.id.input_area);
							CustomDialog customDialog = new CrateDialog(buildFileListViewImpl.context).setTitle(R.string.rename)
									.setContentView(linearLayout).setOkListener(R.string.ok, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											if (selectedFile != null) {
												final String name = input_area.getText().toString().trim();
												// The target stays in the same directory and keeps the
												// old extension. For example, "song" becomes
												// parent/song.aac for a .aac file.
												final File newName = new File(selectedFile.getParent() + "/" + name
														+ fileName.substring(fileName.lastIndexOf('.')));
												// An existing target name is reported with a toast
												// and left untouched, and renameFlush runs only when
												// renameTo reports success, so a failed rename
												// leaves the list as it was.
												if (newName.exists()) {
													Toast.makeText(buildFileListViewImpl.getContext(), R.string.name_exist,
															Toast.LENGTH_SHORT).show();
												} else if (selectedFile.renameTo(newName)) {
													buildFileListViewImpl.renameFlush(selectedFile, newName);
												}
											}
										}
									}).setCancelListener(R.string.cancel, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
										}
									}).setCancel(new DialogInterface.OnCancelListener() {

										public void onCancel(DialogInterface dialog) {

										}
									}).create();
							customDialog.show();
						} else if (which == 1) {
							// 删除文件
							LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(buildFileListViewImpl.context)
									.inflate(R.layout.delete_content, null);
							CustomDialog deleteDialog = new CrateDialog(buildFileListViewImpl.context).setTitle(R.string.delete)
									.setContentView(linearLayout).setOkListener(R.string.ok, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											if (selectedFile != null) {
												// The list is refreshed through flush only when
												// delete() returns true; a failed delete changes
												// nothing.
												if (selectedFile.delete()) {
													buildFileListViewImpl.flush(selectedFile);
												}
											}
										}
									}).setCancelListener(R.string.cancel, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
										}
									}).setCancel(new DialogInterface.OnCancelListener() {

										public void onCancel(DialogInterface dialog) {

										}
									}).create();
							deleteDialog.show();

						}
					}
				}).show();
			}
		});

		// 设置铃声按钮点击事件
		final ImageView ringtoneButton = (ImageView) convertView.findViewById(R.id.ringtone_btn);
		// Only MIDI and AAC recordings get the ringtone action; other files have the button
		// removed from the layout.
		if (fileName.endsWith(".mid") || fileName.endsWith(".aac")) {
			ringtoneButton.setVisibility(View.VISIBLE);
			ringtoneButton.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {

					new AlertDialog.Builder(buildFileListViewImpl.context).setItems(R.array.ringtone_setting_menu, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// Indexes follow R.array.ringtone_setting_menu: 0 ringtone, 1
							// notification, 2 both.
							switch (which) {
							case 0:
								setMyRingtone(selectedFile);
								break;
							case 1:
								setMyNotification(selectedFile);
								break;
							case 2:
								setAll(selectedFile);
								break;
							}
						}
					}).show();
				}
			});
		} else {
			ringtoneButton.setVisibility(View.GONE);
		}

		// The type code from RecordingsListActivity picks the share MIME type below: 2 is sent as
		// audio/aac, anything else as the app's own recording type.
		final int type = RecordingsListActivity.getType(fileName);
		// 设置分享按钮点击事件
		final ImageView shareButton = (ImageView) convertView.findViewById(R.id.share_btn);
		shareButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {

				String title = getContext().getString(R.string.share_title);
				// ACTION_SEND wrapped in a chooser lets the user pick the receiving app each time.
				Intent intent = new Intent(Intent.ACTION_SEND);
				if (type == 2) {
					intent.setType("audio/aac");
				} else {
					intent.setType("application/pp_recording");
				}
				// The stream is a file-scheme Uri built from the file's path.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(selectedFile));
				getContext().startActivity(Intent.createChooser(intent, title));

			}
		});

		RelativeLayout rl_file_item = (RelativeLayout) convertView.findViewById(R.id.rl_file_item);
		ImageView img_check = (ImageView) convertView.findViewById(R.id.img_check);
		// 处理多选事件
		if (this.buildFileListViewImpl.multiSelect) {
			img_check.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
			ringtoneButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.GONE);

			if (this.buildFileListViewImpl.checkedMap.get(position) != null) {
				// Checked rows get a solid blue background (RGB 69, 142, 221) and a ticked box;
				// unchecked rows go transparent with an empty box.
				if (this.buildFileListViewImpl.checkedMap.get(position)) {
					rl_file_item.setBackgroundColor(Color.argb(255, 69, 142, 221));
					img_check.setBackgroundResource(android.R.drawable.checkbox_on_background);
				} else {
					rl_file_item.setBackgroundColor(Color.TRANSPARENT);
					img_check.setBackgroundResource(android.R.drawable.checkbox_off_background);
				}
			}
		} else {
			// A row recycled from multi-select mode gets its buttons and plain background back.
			rl_file_item.setBackgroundColor(Color.TRANSPARENT);
			img_check.setVisibility(View.GONE);
			// The ringtone button is left as the extension check above set it.
			shareButton.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Inserts the file's row, or finds the row that the media store already keeps for its path,
	 * which refuses a second one.
	 */
	private Uri insertOrFind(Uri uri, File file, ContentValues values) {
		ContentResolver resolver = this.buildFileListViewImpl.context.getContentResolver();
		// A null result is treated as a row that already exists for this path, and the query below
		// looks up its _ID through the DATA column.
		Uri newUri = resolver.insert(uri, values);
		if (newUri == null) {
			Cursor cursor = resolver.query(uri, new String[] { MediaStore.MediaColumns._ID },
					MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() }, null);
			if (cursor != null) {
				// Only the first match is used; with no match newUri stays null and is returned as
				// it is.
				if (cursor.moveToFirst()) {
					newUri = ContentUris.withAppendedId(uri, cursor.getLong(0));
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		return newUri;
	}

	/**
	 * Adds the file to MediaStore flagged as a ringtone only, then makes it the default ringtone.
	 * A file that the store already holds keeps its row.
	 */
	public void setMyRingtone(File file) {
		ContentValues values = new ContentValues();
		// DATA holds the absolute path, which is also the key insertOrFind matches on when the row
		// already exists.
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// getContentUriForPath picks the audio table for the storage volume that holds this path.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		Uri newUri = insertOrFind(uri, file, values);
		// The system default ringtone is pointed at the Uri insertOrFind returned.
		RingtoneManager.setActualDefaultRingtoneUri(this.buildFileListViewImpl.context, RingtoneManager.TYPE_RINGTONE, newUri);
		Toast.makeText(this.buildFileListViewImpl.context.getApplicationContext(), R.string.ringtone_setting_successful, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Works like setMyRingtone, but the row is flagged as a notification sound only and becomes
	 * the default notification.
	 */
	public void setMyNotification(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		Uri newUri = insertOrFind(uri, file, values);
		RingtoneManager.setActualDefaultRingtoneUri(this.buildFileListViewImpl.context, RingtoneManager.TYPE_NOTIFICATION, newUri);
		Toast.makeText(this.buildFileListViewImpl.context.getApplicationContext(), R.string.notifi_setting_successful, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Flags one row as both ringtone and notification and sets that single Uri as the default for
	 * both types.
	 */
	public void setAll(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		Uri newUri = insertOrFind(uri, file, values);
		RingtoneManager.setActualDefaultRingtoneUri(this.buildFileListViewImpl.context, RingtoneManager.TYPE_RINGTONE, newUri);
		RingtoneManager.setActualDefaultRingtoneUri(this.buildFileListViewImpl.context, RingtoneManager.TYPE_NOTIFICATION, newUri);
		Toast.makeText(this.buildFileListViewImpl.context.getApplicationContext(), R.string.both_setting_successful, Toast.LENGTH_SHORT).show();
	}
}
