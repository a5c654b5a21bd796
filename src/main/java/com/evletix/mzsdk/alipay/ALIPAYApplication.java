/*
 * Registers the application with the UC pay SDK core when the process starts, then logs that it
 * ran.
 */
package com.evletix.mzsdk.alipay;

import android.app.Application;
import android.util.Log;

import cn.uc.paysdk.SDKCore;

public class ALIPAYApplication extends Application {

	@Override
	public void onCreate() {
		
		SDKCore.registerEnvironment(this);
		
		Log.d("ALIPAYSDK", "ALIPAYApplication onCreate...");
		
	}
}
