/*
 * Holds the user plugin that PluginFactory builds for type 1 and forwards support checks and exit
 * to it. Before init, or when loading failed and userPlugin is null, isSupport gives false and
 * exit only logs.
 */
package com.evletix.mzsdk.plugin;

import android.util.Log;

import com.evletix.mzsdk.MZUserAdapter;
import com.evletix.mzsdk.PluginFactory;

public class MZUser {

	private static MZUser instance;
	
	private MZUser() {};
	
	public static MZUser getInstance() {
		if (instance == null) {
			instance = new MZUser();
		}
		return instance;
	}
	
	MZUserAdapter userPlugin;
	
	public void init() {
		// Plugin type 1 is loaded here; its constructor starts the channel SDK's init.
		this.userPlugin = (MZUserAdapter)PluginFactory.getInstance().initPlugin(1);
		
		Log.d("MZSDK", "MZUser after init this.userPlugin" + this.userPlugin);
	}
	
	public boolean isSupport(String methodName) {
		if (userPlugin == null) {
			Log.d("MZSDK", "MZUser isSupport this.userPlugin is null");
			return false;
		} else {
			return userPlugin.isSupportMethod(methodName);
		}
	}
	
	public void exit() {
		if (userPlugin == null) {
			Log.d("MZSDK", "MZUser exit this.userPlugin is null");
		} else {
			userPlugin.exit();
		}
	}
}
