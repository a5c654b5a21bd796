/*
 * Wraps the UC game and pay SDKs behind one lazily created shared instance that the MZSDK layer
 * drives. initSDK stores the activity and the game name and ID, registers an init listener and a
 * pay-init listener, then starts the UC SDK. Results arrive asynchronously: init results go to
 * MZSDK, while pay-init results only set the isPayInitSucc flag. pay refuses to run until that
 * flag is true, then fills an Intent with order fields and reports the outcome to MZSDK. exit
 * relies on the activity stored by an earlier initSDK or pay call.
 */
package com.evletix.mzsdk.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.evletix.mzsdk.InitResult;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.PayResult;
import com.evletix.mzsdk.SDKParams;

public class ALIPAYSDK {
	private static final String TAG = ALIPAYSDK.class.getSimpleName();
	
	private static ALIPAYSDK instance = null;
	/**
	 * Read from SDKParams in parseSDKParams and sent with every payment as app_name and game_id.
	 */
	private String gameName, gameId;
	private PayParams payParams;
	private Activity context;
	
	/**
	 * Only the pay-init listener writes this, so it stays false until that listener reports
	 * success.
	 */
	private boolean isPayInitSucc = false;
	
	public static ALIPAYSDK getInstance() {
		if(instance == null) {
			instance = new ALIPAYSDK();
		}
		return instance;
	}

	public void parseSDKParams(SDKParams params) {
		gameName = params.getString("gameName");
		gameId = params.getString("gameId");
		
		Log.d(TAG, "parseSDKParams" + "   " + "gameName:" +gameName + "," + "gameId:" + gameId);
	}
	
	public void initSDK(final Activity context, SDKParams params) {
		this.context = context;
		parseSDKParams(params);

		Log.d(TAG, "initSDK...");
	
		//初始化回调接口
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			
			@Override
			public void callback(int statuscode, String msg) {
				switch (statuscode) {
					case 0:
						Log.d(TAG, "onInitSuccess....");
						MZSDK.getInstance().onInitSuccess(new InitResult(true));
						break;
					default: 
						Log.d(TAG, "onInitFail....");
						
						// A null or empty SDK message is replaced so MZSDK gets readable text, and
						// the failure is reported with code 2.
						String errorMsg = TextUtils.isEmpty(msg) ? "SDK init occur error! pls check logcat" : msg;
						
						MZSDK.getInstance().onInitFail(2, errorMsg);
						break;
				}
				
			}
		});
		
		//支付初始化回调接口
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			
			@Override
			public void onSuccessful(int status, Response response) {
				isPayInitSucc = true;
				Log.d(TAG, "pay init successful...");
			}
			
			@Override
			public void onErrorResponse(SDKError error) {
				String errorMsg = error.getMessage();
				if(TextUtils.isEmpty(errorMsg)) {
					errorMsg = "SDK occur error!";
				}
				// An error sets the flag to false whatever it held before, so pay stays blocked.
				isPayInitSucc = false;
				Log.d(TAG, "pay init error...:" + errorMsg);
			}
		});
		
		// The init call comes after both setCallback calls so the listeners are in place before
		// results can arrive; an exception here is only logged and is not reported to MZSDK.
		try {
			Bundle extras = new Bundle();
			UCGameSdk.defaultSdk().init(context, extras);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "init exception:" + e.getMessage());
		}
	}
	
	public void pay(Activity context, PayParams params) {
		this.context = context;
		// Stored so the success callback can copy product ID, name and extension; the field is
		// read when the callback runs, so a newer pay call replaces what gets copied.
		this.payParams = params;
		
		// When the flag is false, the toast asking the player to exit and retry is the only
		// feedback, and MZSDK gets no pay failure.
		if(!isPayInitSucc) {
			Toast.makeText(context, "支付组件初始化失败,请退出重试!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent data = new Intent();
		data.putExtra("cp_order_id", params.getOrderID());
		Log.d(TAG, "CP_ORDER_ID:" + params.getOrderID());
		data.putExtra("app_name", gameName);
		Log.d(TAG, "APP_NAME:" + gameName);
		data.putExtra("product_name", params.getProductName());
		Log.d(TAG, "PRODUCT_NAME:" + params.getProductName());
		// The price is divided by 100 as a float and sent as text, e.g. 1999 * 1.0f / 100 = 19.99,
		// sent as "19.99".
		data.putExtra("order_amount", String.valueOf(params.getPrice() * 1.0f/100));
		Log.d(TAG, "AMOUNT:" + params.getPrice() * 1.0f /100);
		data.putExtra("notify_url", params.getPayNotifyUrl());
		Log.d(TAG, "NOTIFY_URL:" + params.getPayNotifyUrl());
		data.putExtra("attach_info", params.getExtension());
		Log.d(TAG, "ATTACH_INFO:" + params.getExtension());
		data.putExtra("game_id", gameId);
		Log.d(TAG, "GAME_ID:" + gameId);
		
		try {
			SDKCore.pay(context,data,
					new SDKCallbackListener() {
	
						@Override
						public void onErrorResponse(SDKError error) {
							String errorMsg = error.getMessage();
							if(TextUtils.isEmpty(errorMsg)) {
								errorMsg = "SDK occur error!";
							}
							// Pay errors reach MZSDK with code 11, using the same empty-message
							// fallback as the pay-init listener.
							MZSDK.getInstance().onPayFail(11, errorMsg);
						}
	
						@Override
						public void onSuccessful(int status, Response response) {
							
							PayResult payResult = new PayResult();
							if(ALIPAYSDK.this.payParams != null) {
								payResult.setProductID(ALIPAYSDK.this.payParams.getProductId());
								payResult.setProductName(ALIPAYSDK.this.payParams.getProductName());
								payResult.setExtension(ALIPAYSDK.this.payParams.getExtension());
							}
							MZSDK.getInstance().onPaySuccess(payResult);						
						}
					});
		} catch (Exception e) {
			// Exceptions thrown by SDKCore.pay itself are only printed, and no pay result reaches
			// MZSDK.
			e.printStackTrace();
		}
	}
	
	public void exit() {
		UCGameSdk.defaultSdk().exit(context, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String data) {
				
				// Only status 10 finishes the stored activity and ends the process; any other code
				// leaves the app running.
				if (10 == statuscode) {
					
					Log.d(TAG, "退出接口调用");
					context.finish();
					
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}

		});
		
	}
}
