/*
 * Provides the recordings screen. It gathers .aac files from RecordFileManager's root and
 * keyboards directories and serves them through getFileList to a BuildFileListViewImpl.
 * BuildFileManagerView builds the displayed view and the left menu described by the
 * LeftMenuProvider methods. Taps on that menu come back through click and select the matching
 * item, while refresh rebuilds the file list and selects item 0. Instances are created only
 * through getInstance, because the constructor is private.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.RecordFileManager;
import com.privelia.rupianomaster.keyboard.LeftMenuProvider;
import com.privelia.rupianomaster.keyboard.LeftMenuClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordingsListView extends BaseViewProvider implements LeftMenuProvider,LeftMenuClickListener {
	/**
	 * Never assigned in this class, so it stays 0: the list builder receives 0 and getItemIcon
	 * returns the single speaker icon.
	 */
	private int modeType;
	private ArrayList<File> fileList = new ArrayList<File>();
	private BuildFileListView buildListView;
	private int startIndex;
	private BuildFileManagerView buildFileManagerView;
	
	public static BaseViewProvider getInstance(Context context,int flag,RecordPlay recordPlay){
		return new RecordingsListView(context,flag,recordPlay);
	}

	private RecordingsListView(Context context, int flag,RecordPlay recordPlay) {
		super(context);
		// Passes this object as the file-list provider, so the builder reads files through
		// getFileList.
		this.buildListView =new BuildFileListViewImpl(context, modeType, RecordingsListView.this);
		this.buildListView.setRecordPlay(recordPlay);
		if(flag==2){
			startIndex=0;
		}
		buildFileManagerView=new BuildFileManagerView(context,buildListView,RecordingsListView.this,startIndex);
		buildFileManagerView.setClickListener(RecordingsListView.this);
	}
	
	/**
	 * Clearing first stops repeated calls from accumulating entries; root-directory files come
	 * before keyboard-directory files.
	 */
	private void createFileList() {
		fileList.clear();
		RecordFileManager.listFiles(fileList,
				RecordFileManager.getRootDir(),
				".aac");
		RecordFileManager.listFiles(fileList,
				RecordFileManager.getKeyboardsDir(),
				".aac");
	}
	
	@Override
	public List getFileList(int currModeType) {
		createFileList();
		return fileList;
	}

	@Override
	public void clear() {
		buildFileManagerView.clear();
	}

	@Override
	public final View getView() {
		return buildFileManagerView.getView();
	}

	@Override
	public void click(int position) {
		buildFileManagerView.selectLeftItem(position);
	}

	public void refresh(Object[] obj) {
		createFileList();
		buildFileManagerView.selectLeftItem(0);
	}

	@Override
	public String[] getItemNames() {//左侧菜单
		// One menu entry, matching the single icon from getItemIcon.
		return new String[]{context.getString(R.string.records_sound)};
	}

	@Override
	public Drawable getSelectedBg() {//选中Button背景
		return context.getResources().getDrawable(R.drawable.bt_press_bg);
	}

	@Override
	public Drawable getFolderIcon() {
		// A transparent colour resource serves as the folder icon, so no folder image shows.
		return context.getResources().getDrawable(R.color.transparent);
	}

	@Override
	public int[] getItemIcon() {//左侧菜单图标
		int[] iconArray;
		switch(modeType){
		case 0:
			iconArray = new int[]{R.drawable.common_icon_glance_speaker_open_on};
			break;
		default:
			iconArray = null;
		}
		return iconArray;
	}
}
