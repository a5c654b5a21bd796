package com.evletix.mzsdk;

import android.app.Activity;
import android.util.Log;

public class PluginFactory {

	private static PluginFactory instance;
	
	private PluginFactory() {};
	
	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}
	
	/**
	 * Creates the class that the config names under plugin.<type> with the game's activity; null on failure.
	 */
	public Object initPlugin(int type) {
		// Null when the key is absent; Class.forName(null) then throws and the catch returns null.
		String className = MZSDK.getInstance().getSDKParams().getString("plugin." + type);
		try {
			// The class needs a public constructor taking exactly one Activity; getConstructor
			// finds no other.
			return Class.forName(className).getConstructor(Activity.class).newInstance(MZSDK.getInstance().getContext());
		} catch (Exception e) {
			Log.e("MZSDK", "initPlugin " + type + " " + className + " failed:" + e);
			return null;
		}
	}
}
