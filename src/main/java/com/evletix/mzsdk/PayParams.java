/*
 * Describes one purchase the game asks for. The product name and price are fixed by the
 * constructor; the product id, order id, origin, notify URL and extension are filled by setters
 * afterwards. The order request in b reads the name, price and id.
 */
package com.evletix.mzsdk;

public class PayParams {
	private String productId;
	private String productName;
	/**
	 * In cents.
	 */
	private int price;
	private String orderID;
	private int origin;
	private String payNotifyUrl;
	private String extension;
	
	/**
	 * Only the name and price are set here, so the other fields stay null (origin 0) until their
	 * setters run; 650 means 6.50.
	 */
	public PayParams(String productName, int price) {
		this.productName = productName;
		this.price = price;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public void setProductID(String productId) {
		this.productId = productId;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getOrderID() {
		return orderID;
	}
	
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	
	public void setOrigin(int origin) {
		this.origin = origin;
	}
	
	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}
	
	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
}
