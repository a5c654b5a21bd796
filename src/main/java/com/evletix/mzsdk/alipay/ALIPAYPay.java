/*
 * Pay plugin that supports only the exact method name "pay" and passes each payment, with its
 * activity, to ALIPAYSDK.
 */
package com.evletix.mzsdk.alipay;

import android.app.Activity;

import com.evletix.mzsdk.IPay;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.utils.Arrays;

public class ALIPAYPay implements IPay {
	private Activity context;
	
	private String[] supportedMethods = {"pay"};
	
	/**
	 * PluginFactory builds plugins through a constructor taking one Activity, so this signature is
	 * required.
	 */
	public ALIPAYPay(Activity context) {
		this.context = context;
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	@Override
	public void pay(PayParams data) {
		ALIPAYSDK.getInstance().pay(context, data);
	}
}
