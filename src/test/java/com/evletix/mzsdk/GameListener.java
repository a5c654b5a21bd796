package com.evletix.mzsdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * What a game's listener heard, for the tests.
 */
public class GameListener implements IMZSDKListener {
	/**
	 * Integer, not int, so null means no failure was heard.
	 */
	Integer code;
	String msg;
	InitResult initResult;
	PayResult payResult;

	@Override
	public void onResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public void onInitResult(InitResult result) {
		this.initResult = result;
	}

	@Override
	public void onPayResult(PayResult result) {
		this.payResult = result;
	}

	/**
	 * Waits until MZPay's order task has run in the background, then runs what it posted to the main thread.
	 */
	static void awaitOrder() throws Exception {
		// The serial executor runs tasks in order, so once this empty task is done, an order task
		// queued earlier on it is done too.
		FutureTask<Void> barrier = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(barrier);
		barrier.get(30, TimeUnit.SECONDS);
		// Runnables posted to the main thread run only when Robolectric's main looper is idled.
		shadowOf(getMainLooper()).idle();
	}
}
