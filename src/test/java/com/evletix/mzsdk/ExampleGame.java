/*
 * Runs one purchase end to end under Robolectric: it starts the order server on the port from the
 * assets config, builds an activity, sets a listener that prints what it hears, inits the SDK and
 * buys 100 gems for 650 cents.
 */
package com.evletix.mzsdk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import orderserver.OrderServer;

import com.evletix.mzsdk.plugin.MZPay;

/**
 * The start command: a short game under Robolectric that inits the plugin and buys one item.
 * Run: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		HttpServer orderServer = OrderServer.start(OrderServer.configPort());
		// Sends the SDK's Log lines to the console beside the listener's output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// Set before init, because init reports its result to this listener.
		MZSDK.getInstance().setSDKListener(new IMZSDKListener() {
			public void onResult(int code, String msg) {
				System.out.println("game heard: code " + code + ", " + msg);
			}

			public void onInitResult(InitResult result) {
				System.out.println("game heard: init success " + result.isSuccess());
			}

			public void onPayResult(PayResult result) {
				System.out.println("game heard: paid for " + result.getProductID() + " " + result.getProductName());
			}
		});
		MZSDK.getInstance().init(activity);

		PayParams params = new PayParams("100 gems", 650);
		params.setProductID("gems100");
		MZPay.getInstance().pay(params);

		// The order request runs in the background, so the server stays up until it has been
		// answered.
		GameListener.awaitOrder();
		orderServer.stop(0);
	}
}
