/*
 * User adapter whose constructor starts the UC SDK through ALIPAYSDK with MZSDK's parameters; it
 * exposes only exit, which it forwards.
 */
package com.evletix.mzsdk.alipay;

import android.app.Activity;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.MZUserAdapter;
import com.evletix.mzsdk.utils.Arrays;

public class ALIPAYUser extends MZUserAdapter {
	private Activity context;
	
	/**
	 * isSupportMethod checks names against this list, so only "exit" reports as supported.
	 */
	private String[] supportedMethods = {"exit"};
	
	public ALIPAYUser(Activity context) {
		this.context= context;
		
		ALIPAYSDK.getInstance().initSDK(context, MZSDK.getInstance().getSDKParams());
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	@Override
	public void exit() {
		ALIPAYSDK.getInstance().exit();
	}
}
