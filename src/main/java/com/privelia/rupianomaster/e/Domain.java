/*
 * Plain holder for one sound domain: the plugin service, name, title, description, normal and
 * pressed icons, sample names, key and highlight maps, a count and a position. Every accessor is
 * final and only stores or returns its field.
 */
package com.privelia.rupianomaster.e;

import android.graphics.Bitmap;

import com.privelia.rupianomaster.keyboard2.RemoteService;

/**
 * 音色域，保存键盘插件的名称、图标、采样及映射
 */
public class Domain {

	private RemoteService keyboard;
	private String name;
	private Bitmap pressedIcon;
	private String[] sampleNames;
	private Bitmap icon;
	/**
	 * Both maps are kept and returned by reference, so later changes a caller makes to the array
	 * show through.
	 */
	private int[] highlightMap;
	private int[] keyMap;
	/**
	 * Kept apart from the sample names; nothing here keeps it equal to getSampleCount().
	 */
	private int count;
	private String title;
	private String description;
	private int position;

	/**
	 * 位置
	 */
	public final int getPosition() {
		return position;
	}

	/**
	 * 位置
	 */
	public final void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 键盘
	 */
	public final RemoteService getKeyboard() {
		return keyboard;
	}

	/**
	 * 键盘
	 */
	public final void setKeyboard(RemoteService keyboard) {
		this.keyboard = keyboard;
	}

	/**
	 * 名称
	 */
	public final String getName() {
		return name;
	}

	/**
	 * 名称
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * 转为压下按钮
	 */
	public final Bitmap getPressedIcon() {
		return pressedIcon;
	}

	/**
	 * 转为压下按钮
	 */
	public final void setPressedIcon(Bitmap pressedIcon) {
		this.pressedIcon = pressedIcon;
	}

	/**
	 * 采样
	 */
	public final String[] getSampleNames() {
		return sampleNames;
	}

	/**
	 * 采样大小
	 */
	public final int getSampleCount() {
		// Throws NullPointerException if setSampleNames was never called or was given null.
		return sampleNames.length;
	}

	/**
	 * 采样
	 */
	public final void setSampleNames(String[] sampleNames) {
		// The array is not copied, so getSampleCount reads its current length.
		this.sampleNames = sampleNames;
	}

	/**
	 * 描述
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * 描述
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 图标
	 */
	public final Bitmap getIcon() {
		return icon;
	}

	/**
	 * 图标
	 */
	public final void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * 高亮映射
	 */
	public final int[] getHighlightMap() {
		return highlightMap;
	}

	/**
	 * 高亮映射
	 */
	public final void setHighlightMap(int[] highlightMap) {
		this.highlightMap = highlightMap;
	}

	/**
	 * 键映射
	 */
	public final int[] getKeyMap() {
		return keyMap;
	}

	/**
	 * 键映射
	 */
	public final void setKeyMap(int[] keyMap) {
		this.keyMap = keyMap;
	}

	/**
	 * 标题
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * 标题
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 数量
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * 数量
	 */
	public final void setCount(int count) {
		this.count = count;
	}

}
