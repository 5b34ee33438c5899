/*
 * Second step of login, reached through OppoLoginCallback. On success the reply text is parsed
 * into a UserInfo stored in the static OppoSdk.userInfo, and its id and username are reported as a
 * successful login; a failure goes to onUserInfoFailed.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.nearme.gamecenter.open.api.ApiCallback;
import com.nearme.oauth.model.UserInfo;

/** 登录后，获取用户信息的回调。 */
class OppoUserInfoCallback implements ApiCallback {
	OppoLoginCallback outer;

	OppoUserInfoCallback(OppoLoginCallback loginCallback) {
		this.outer = loginCallback;
	}

	@Override
	public void onFailure(String content, int resultCode) {
		Log.e("123", "获取用户信息失败 content = " + content);
		outer.owner.sdk.onUserInfoFailed();

	}

	@Override
	public void onSuccess(String content, int resultCode) {
		Log.e("123", "获取用户信息成功 content = " + content);
		OppoSdk.userInfo = new UserInfo(content);
		CallbackUtil.loginSuccess(outer.owner.sdk.activity,
				OppoSdk.userInfo.id, OppoSdk.userInfo.username,
				"oppo", outer.owner.sdk.callBack);

	}
}
