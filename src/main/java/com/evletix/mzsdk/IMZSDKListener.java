package com.evletix.mzsdk;

public interface IMZSDKListener {

	/**
	 * A failure: code 2 when init failed, 11 when pay failed.
	 */
	void onResult(int code, String msg);
	
	/**
	 * Reached through MZSDK.onInitSuccess; a failed init goes to onResult instead.
	 */
	void onInitResult(InitResult result);
	
	void onPayResult(PayResult result);
}
