/*
 * Maps the channel payment result onto the common callback: success finishes the payment with code
 * 0 and any failure with code -2, and content and resultCode are ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.nearme.gamecenter.open.api.ApiCallback;

class OppoResultCallback implements ApiCallback {
	OppoSdk sdk;

	OppoResultCallback(OppoSdk oppoSdk) {
		sdk = oppoSdk;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		CallbackUtil.payFinish(sdk.callBack, -2);
	}

	@Override
	public void onSuccess(String content, int resultCode) {
		CallbackUtil.payFinish(sdk.callBack, 0);
	}
}
