// Stand-in for the UC pay SDK's callback type (a billing service that can't be had here).
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int status, Response response);

	void onErrorResponse(SDKError error);
}
