/*
 * Handles the result of the channel login. A failure is logged and passed to the owning SDK's
 * onUserInfoFailed, and a success starts a user-info request whose result goes to
 * OppoUserInfoCallback.
 */
package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.gamecenter.open.api.GameCenterSDK;

import cn.draritro.commonsdk.util.LogUtil2;

/** 登录回调。 */
class OppoLoginCallback implements ApiCallback {

	OppoLoginListener owner;

	OppoLoginCallback(OppoLoginListener listener) {
		this.owner = listener;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		LogUtil2.log(content);
		// 登录失败。
		owner.sdk.onUserInfoFailed();
	}

	@Override
	public void onSuccess(String content, int resultCode) {
		/* 获取用户信息 */
		GameCenterSDK.getInstance().doGetUserInfo(new OppoUserInfoCallback(this),
				owner.sdk.activity);
	}
}
