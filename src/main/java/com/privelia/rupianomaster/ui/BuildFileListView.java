/*
 * A base view provider that shows a list of T in a ListView styled here. setData takes the list
 * from data[0], clear drops it, and getView returns the ListView. Subclasses supply the adapter
 * and use recordPlay.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.privelia.rupianomaster.R;

import java.util.List;

public abstract class BuildFileListView<T> extends BaseViewProvider
{
	protected RecordPlay recordPlay;
	/**
	 * Field initializers run after the super constructor, so context must already be set by
	 * BaseViewProvider.
	 */
	protected ListView listView = new ListView(this.context);
	protected List<T> fileList;
	public BuildFileListView(Context context)
	{
		super(context);
		// Transparent cache hint and inside-overlay scrollbars keep the custom background visible
		// while scrolling.
		this.listView.setCacheColorHint(this.context.getResources().getColor(R.color.transparent));
		this.listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.listView.setBackgroundResource(R.color.song_listpage_right_bgcolor);
		this.listView.setDivider(this.context.getResources().getDrawable(R.drawable.songpage_list_right_horizontal_divider));
	}
	@Override
	public void clear()
	{
		fileList = null;
	}
	public void setRecordPlay(RecordPlay recordPlay)
	{
		this.recordPlay = recordPlay;
	}

	@Override
	public void setData(Object[] data)
	{
		super.setData(data);
		// The cast checks only that data[0] is a List. A wrong element type fails later, when an
		// element is used as T.
		this.fileList = ((List<T>)data[0]);
	}

	@Override
	public View getView()
	{
		return this.listView;
	}
}
