/*
 * Drives purchases through MZPay against a live order server that is started once for the class,
 * with SDK init rerun before each test. An unpaid purchase must report code 11 with the billing
 * message, and the ALIPAYSDK log must show the server's order id, the amount and the config's app
 * name and game id. A paid purchase must return the product id and name, and without the
 * registered pay environment pay must only show a toast.
 */
package com.evletix.mzsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import cn.uc.paysdk.SDKCore;
import orderserver.OrderServer;

import com.evletix.mzsdk.plugin.MZPay;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private static HttpServer orderServer;
	private final GameListener listener = new GameListener();

	@BeforeClass
	public static void startOrderServer() throws Exception {
		// The port comes from the assets config, so the SDK's orderUrl reaches this server.
		orderServer = OrderServer.start(OrderServer.configPort());
	}

	@AfterClass
	public static void stopOrderServer() {
		orderServer.stop(0);
	}

	@Before
	public void init() {
		MZSDK.getInstance().setSDKListener(listener);
		MZSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
	}

	private void buyGems() throws Exception {
		PayParams params = new PayParams("100 gems", 650);
		params.setProductID("gems100");
		MZPay.getInstance().pay(params);
		GameListener.awaitOrder();
	}

	@Test
	public void unpaidOrderReportsFailureWithServerOrder() throws Exception {
		// MZPay reports pay as supported once init has loaded the pay plugin.
		assertTrue(MZPay.getInstance().isSupport("pay"));

		buyGems();

		assertEquals(Integer.valueOf(11), listener.code);
		assertEquals("not paid: no billing service here", listener.msg);
		List<String> log = ShadowLog.getLogsForTag("ALIPAYSDK").stream().map(item -> item.msg).collect(Collectors.toList());
		// "CP_ORDER_ID:" is 12 characters, so substring(12) leaves just the order id.
		String orderId = log.stream().filter(line -> line.startsWith("CP_ORDER_ID:")).findFirst().get().substring(12);
		// The server keeps each order id with its form, so finding "100 gems" under this id proves
		// that the id the server issued reached the billing call.
		assertEquals("100 gems", OrderServer.orders.get(orderId).get("productName"));
		// The price of 650 cents is logged in units as 6.5.
		assertTrue(log.contains("AMOUNT:6.5"));
		assertTrue(log.contains("APP_NAME:Example Game"));
		assertTrue(log.contains("GAME_ID:100001"));
	}

	@Test
	public void paidOrderReportsProduct() throws Exception {
		SDKCore.setAnswerPaid(true);
		try {
			buyGems();
		} finally {
			// The paid flag is static, so it is reset in finally to keep later tests unpaid.
			SDKCore.setAnswerPaid(false);
		}

		assertEquals("gems100", listener.payResult.getProductID());
		assertEquals("100 gems", listener.payResult.getProductName());
	}

	@Test
	@Config(application = Application.class)
	public void payWithoutPayInitOnlyShowsToast() throws Exception {
		buyGems();

		assertEquals("支付组件初始化失败,请退出重试!", ShadowToast.getTextOfLatestToast());
		// Only init's failure was heard: the pay sent no callback.
		assertEquals(Integer.valueOf(2), listener.code);
		assertNull(listener.payResult);
	}
}
