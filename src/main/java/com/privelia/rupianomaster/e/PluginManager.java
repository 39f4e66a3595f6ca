/*
 * Keeps one shared instance, made lazily by getInstance, that holds the application context, a
 * name-to-Domain map read by getDomain and an id-keyed domain store. Later getInstance calls
 * ignore their context.
 */
package com.privelia.rupianomaster.e;

import android.content.Context;

import com.privelia.rupianomaster.keyboard.MySparse;

import java.util.HashMap;

/**
 * 单例插件管理器，按名称保存音色域
 */
public class PluginManager {

	private static PluginManager pluginManager;
	private int selectedIndex = 0;
	private String currentKey;
	private Context appContext;
	private HashMap<String, Domain> domains;
	private MySparse<Domain> domainsById;
	SoundCallback soundCallback;
	PlaybackListener playbackListener;

	private PluginManager(Context context) {
		appContext = context.getApplicationContext();
		domains = new HashMap<String, Domain>();
		domainsById = new MySparse<Domain>();
	}

	public static PluginManager getInstance(Context context) {
		if (pluginManager == null) {
			pluginManager = new PluginManager(context);
		}
		return pluginManager;
	}
	
	/**
	 * Returns null when no domain is stored under textId.
	 */
	public Domain getDomain(String textId) {
		return domains.get(textId);
	}
}
