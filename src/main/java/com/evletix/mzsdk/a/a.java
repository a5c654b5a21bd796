package com.evletix.mzsdk.a;

/**
 * An order that the order server made; the id is null when the request failed.
 */
public class a {
	private String orderid;
	
	public a(String orderid) {
		this.orderid = orderid;
	}
	
	public String getOrderid() {
		return orderid;
	}
}
