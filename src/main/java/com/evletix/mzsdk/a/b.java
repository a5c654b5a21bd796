package com.evletix.mzsdk.a;

import java.util.Arrays;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.utils.MZHttpUtils;

public class b {

	/**
	 * Asks the order server for a new order; it answers the new order id as the reply body.
	 */
	public static a a(PayParams params) {
		// UTF-8 form encoding, e.g. productName=100+gems&price=650&productId=gems100, with price
		// still in cents.
		String body = URLEncodedUtils.format(Arrays.asList(
				new BasicNameValuePair("productName", params.getProductName()),
				new BasicNameValuePair("price", String.valueOf(params.getPrice())),
				new BasicNameValuePair("productId", params.getProductId())), "UTF-8");
		
		// httpPost gives null on an error status or no connection, and the order id is then null.
		return new a(MZHttpUtils.httpPost(MZSDK.getInstance().getSDKParams().getString("orderUrl"), body));
	}
}
