// Stand-in for the UC pay SDK's error type (a billing service that can't be had here).
package cn.uc.paysdk.face.commons;

public class SDKError {
	private String message;

	public SDKError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
