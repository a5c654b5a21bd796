// Stand-in for the UC pay SDK (a billing service that can't be had here): it answers unpaid unless a test sets it paid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
	private static Application environment;
	private static boolean answerPaid = false;

	public static void registerEnvironment(Application application) {
		environment = application;
	}

	public static boolean isRegistered(Application application) {
		return environment != null && environment == application;
	}

	/**
	 * For a test's own call only.
	 */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void pay(Activity activity, Intent data, SDKCallbackListener listener) {
		if (answerPaid) {
			listener.onSuccessful(0, new Response());
		} else {
			listener.onErrorResponse(new SDKError("not paid: no billing service here"));
		}
	}
}
