/*
 * Receives ewan SDK login events and keeps EwanPlatform's static openId and userName in step with
 * them. Login success fills them and reports success with channel "ewan", while failure and cancel
 * both report -1. Account switching either clears or refills them.
 */
package cn.draritro.commonsdk.channel;

import android.util.Log;

import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;

class SdkLoginListener implements SuperLoginListener {

	final EwanPlatform platform;

	SdkLoginListener(EwanPlatform ewanPlatform) {
		super();
		platform = ewanPlatform;
	}

	@Override
	public void onLoginSuccess(SuperLogin login) {

		// openId is static on EwanPlatform. This sets the shared value that requestPayOrder and
		// submitExtendData check.
		platform.openId = login.getOpenid();
		platform.userName = login.getUsername();

		CallbackUtil.loginSuccess(platform.activity, platform.openId, platform.userName,
				"ewan", platform.callBack);
	}
	

	@Override
	public void onLoginFail(String msg) {

		CallbackUtil.loginFail(platform.activity, platform.callBack, -1);
	}

	@Override
	public void onLoginCancel() {

		CallbackUtil.loginFail(platform.activity, platform.callBack, -1);
	}

	@Override
	public void onSwitchAccountSuccess(SuperLogin login) {
		LogUtil2.log("************************** onSwitchAccountSuccess");
		Log.i("commonsdk", "onSwitchAccountSuccess");

		// The relogin notice with code 4 is sent before the identity changes, and the change-user
		// report with the new values follows it.
		platform.callBack.ReloginOnFinish("切换账号成功", 4);
		
		platform.openId = login.getOpenid();
		platform.userName= login.getUsername();
		
		// Fills the shared CommonBackLoginInfo singleton with status 0, isChangeUser true and the
		// current time in milliseconds as a string.
		CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo
				.getInstance();
		commonBackLoginInfo.userId = platform.openId;
		commonBackLoginInfo.statusCode = 0;
		commonBackLoginInfo.isChangeUser = true;
		commonBackLoginInfo.userName = platform.userName;
		commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
		CallbackUtil.changeUserSuccess(EwanPlatform.activity, commonBackLoginInfo,
				"ewan", platform.callBack);
	}

	@Override
	public void onNoticeGameToSwitchAccount() {
		LogUtil2.log("************************** onNoticeGameToSwitchAccount");
		Log.i("commonsdk", "onNoticeGameToSwitchAccount");

		// Clears the identity so that no order request or extend-data upload runs until the next
		// login, then asks the game to log in again with code 4.
		platform.openId = "";
		platform.userName = "";
		platform.callBack.ReloginOnFinish("切换账号成功", 4);
	}
}
