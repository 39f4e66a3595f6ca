/*
 * Shows recording files in the ListView through a RecordArrayAdapter. In normal mode a tap asks
 * recordPlay to play the file. In multiSelect mode a tap toggles a check stored by position in
 * checkedMap. flush and renameFlush remove or replace a file and shift the checks so positions
 * still line up. setData refills the adapter from data[0], reads an item id from data[1] and ends
 * any action mode.
 */
package com.privelia.rupianomaster.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privelia.rupianomaster.R;

import java.io.File;
import java.util.HashMap;

public class BuildFileListViewImpl extends BuildFileListView<File>
{
	private ArrayAdapter<File> arrayAdapter;
	public  boolean multiSelect = false;
	/**
	 * Keyed by list position. Only checked positions are present, with the value true, and absence
	 * means unchecked.
	 */
	public HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	private BaseViewProvider recorder;
	private ActionMode actionMode;
	private File file;
	private int mode;
	private int itemId; 
	private int selectionIndex;
	public BuildFileListViewImpl(Context context, int mode, BaseViewProvider recorder)
	{
		super(context);
		this.mode = mode;
		this.arrayAdapter = new RecordArrayAdapter(this);
		this.recorder = recorder;
		this.listView.setOnItemClickListener(new MyOnItemClickListener());
		this.listView.setOnItemLongClickListener(new MyOnItemLongClickListener());
	}

	@Override
	public void clear()
	{
		super.clear();
		// Adapter contents and checks are cleared together so no check points at a stale row.
		this.arrayAdapter.clear();
		this.checkedMap.clear();
	}
	public Context getContext()
	{
		return this.context;
	}

	public void flush(File removeFile)
	{
		if (this.arrayAdapter != null)
		{
			// Resetting the adapter redraws the list; checked positions after the file move up.
			shiftChecked(this.arrayAdapter.getPosition(removeFile));
			this.arrayAdapter.remove(removeFile);
			this.listView.setAdapter(this.arrayAdapter);
		}
	}

	public void renameFlush(File removeFile, File newFile)
	{
		if (this.arrayAdapter != null)
		{
			shiftChecked(this.arrayAdapter.getPosition(removeFile));
			this.arrayAdapter.remove(removeFile);
			// The renamed file is appended at the end of the list, and its position starts
			// unchecked.
			this.arrayAdapter.add(newFile);
			this.listView.setAdapter(this.arrayAdapter);
		}
	}

	/**
	 * Drops the check of the removed position and moves the checks after it up by one.
	 */
	private void shiftChecked(int removed)
	{
		HashMap<Integer, Boolean> shifted = new HashMap<Integer, Boolean>();
		for (Integer position : this.checkedMap.keySet())
		{
			if (position != removed)
			{
				// With checks at {1, 3, 5} and position 3 removed, the result is {1, 4}.
				shifted.put(position > removed ? position - 1 : position, this.checkedMap.get(position));
			}
		}
		this.checkedMap.clear();
		this.checkedMap.putAll(shifted);
	}

	@Override
	@SuppressLint("NewApi")
	public void setData(Object[] data)
	{
		super.setData(data);
		// data[1] must be an Integer. A null there throws on unboxing.
		this.itemId = (Integer)data[1];
		if ((this.fileList != null) && (this.arrayAdapter != null))
		{
			this.arrayAdapter.clear();
			// addAll exists from HONEYCOMB on. The strict comparison sends HONEYCOMB itself down
			// the one-by-one loop.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
			{
				this.arrayAdapter.addAll(this.fileList);
			}
			else
			{
				int i = 0;
				while (i < this.fileList.size())
				{
					this.arrayAdapter.add(this.fileList.get(i));
					i += 1;
				}
			}
			
			if (this.actionMode != null)
			{
				// New data ends any running action mode, since its selection referred to the old
				// list.
				this.actionMode.finish();
			}

			this.listView.setAdapter(this.arrayAdapter);
		}
	}

	private class MyOnItemClickListener
	implements AdapterView.OnItemClickListener
	{
		private MyOnItemClickListener()
		{
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Plain mode plays the file. Multi-select mode only toggles the row's check and
			// highlight.
			if (!multiSelect)
			{
				if (recordPlay != null) 
				{
					// The play request is a two-element array: 0 followed by the tapped File, as the
					// list shows it after any rename or delete.
					Object[] identifications = new Object[2];
					identifications[0] = 0;
					identifications[1] = arrayAdapter.getItem(position);
					recordPlay.play(identifications);
				}
			}
			else
			{
				RelativeLayout fileItem = (RelativeLayout)view.findViewById(R.id.rl_file_item);
				ImageView fileIcon = (ImageView)view.findViewById(R.id.img_check);
				// An unchecked row gets a blue background and a ticked box, and a checked row is
				// reset to transparent with an empty box.
				if (checkedMap.get(position) == null)
				{
					checkedMap.put(position, true);
					fileItem.setBackgroundColor(Color.argb(255, 69, 142, 221));
					
					fileIcon.setBackgroundResource(android.R.drawable.checkbox_on_background);
				}
				else
				{
					checkedMap.remove(Integer.valueOf(position));
					fileItem.setBackgroundColor(Color.TRANSPARENT);
					fileIcon.setBackgroundResource(android.R.drawable.checkbox_off_background);
				}
			}
		}
	}

	private class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener
	{
		private MyOnItemLongClickListener()
		{
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Returns false, so the long press is not reported as consumed.
			return false;
		}
	}

}
