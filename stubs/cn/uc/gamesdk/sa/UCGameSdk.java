// Stand-in for the UC game SDK (a platform service that can't be had here): only the members that the plugin calls.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class UCGameSdk {
	private static UCGameSdk sdk;
	private UCCallbackListener<String> initListener;
	private SDKCallbackListener payInitListener;

	public static UCGameSdk defaultSdk() {
		if (sdk == null) {
			sdk = new UCGameSdk();
		}
		return sdk;
	}

	/**
	 * Type 0 takes the init listener, type 1 the pay-init listener.
	 */
	@SuppressWarnings("unchecked")
	public void setCallback(int type, Object listener) {
		if (type == 0) {
			initListener = (UCCallbackListener<String>) listener;
		} else {
			payInitListener = (SDKCallbackListener) listener;
		}
	}

	/**
	 * Init succeeds only once the game's Application registered the pay environment.
	 */
	public void init(Activity activity, Bundle extras) {
		if (SDKCore.isRegistered(activity.getApplication())) {
			initListener.callback(0, null);
			payInitListener.onSuccessful(0, new Response());
		} else {
			initListener.callback(-1, null);
			payInitListener.onErrorResponse(new SDKError("pay environment not registered"));
		}
	}

	/**
	 * Answers as a player who confirmed leaving.
	 */
	public void exit(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(10, null);
	}
}
