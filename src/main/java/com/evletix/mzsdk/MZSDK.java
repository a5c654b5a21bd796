/*
 * Keeps one process-wide instance holding the game's activity, the config params and the game's
 * listener. init stores the activity, loads mzsdk_config.properties from assets into SDKParams,
 * then inits the user plugin and then the pay plugin. PluginFactory reads the activity and params
 * back from here, so both are set before the plugins load. The onInit and onPay methods forward
 * straight to the listener, so it must be set first or they throw NullPointerException.
 */
package com.evletix.mzsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

import com.evletix.mzsdk.plugin.MZPay;
import com.evletix.mzsdk.plugin.MZUser;

public class MZSDK {

	private static MZSDK instance;
	
	private MZSDK() {};
	
	public static MZSDK getInstance() {
		if (instance == null) {
			instance = new MZSDK();
		}
		return instance;
	}
	
	private Activity context;
	private SDKParams sdkParams;
	private IMZSDKListener listener;
	
	/**
	 * The game's one listener: it hears the init result, the pay result and every failure code.
	 */
	public void setSDKListener(IMZSDKListener listener) {
		this.listener = listener;
	}
	
	public Activity getContext() {
		return context;
	}
	
	public SDKParams getSDKParams() {
		return sdkParams;
	}
	
	/**
	 * Loads the SDK params and plugin classes from the assets config, then the user and pay plugins.
	 */
	public void init(Activity context) {
		this.context = context;
		
		Properties config = new Properties();
		try (InputStream in = context.getAssets().open("mzsdk_config.properties")) {
			config.load(in);
		} catch (Exception e) {
			Log.e("MZSDK", "MZSDK init load config failed:" + e.getMessage());
		}
		// A missing or unreadable config is only logged, and SDKParams then wraps whatever was
		// loaded, so any lookup may return null.
		this.sdkParams = new SDKParams(config);
		
		MZUser.getInstance().init();
		MZPay.getInstance().init();
	}
	
	public void onInitSuccess(InitResult result) {
		listener.onInitResult(result);
	}
	
	public void onInitFail(int code, String msg) {
		listener.onResult(code, msg);
	}
	
	public void onPaySuccess(PayResult result) {
		listener.onPayResult(result);
	}
	
	public void onPayFail(int code, String msg) {
		listener.onResult(code, msg);
	}
	
	public void runOnMainThread(Runnable runnable) {
		// The runnable is queued on the main looper and runs later, even when called from the main
		// thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
