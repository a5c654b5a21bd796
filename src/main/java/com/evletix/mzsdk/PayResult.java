/*
 * Product details handed to the game's onPayResult; each field stays null until its setter runs,
 * and no constructor fills them.
 */
package com.evletix.mzsdk;

public class PayResult {
	private String productId;
	private String productName;
	private String extension;
	
	public String getProductID() {
		return productId;
	}
	
	public void setProductID(String productId) {
		this.productId = productId;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
}
