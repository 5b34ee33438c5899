/*
 * Adapts the oppo game-centre SDK to SdkChannel under tag "oppo". init reads the two key ids and
 * starts GameCenterSDK. login notes the time and runs OppoLoginListener on the UI thread; its
 * callbacks fill userInfo or call onUserInfoFailed. pay hands the order to doPay with
 * OppoResultCallback, and role reports run OppoExtendDataTask on a new thread, which calls
 * reportExtendData. activity and callBack are set by init, and later calls refresh activity.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.nearme.gamecenter.open.api.GameCenterSDK;
import com.nearme.oauth.model.UserInfo;

public class OppoSdk implements SdkChannel {

	Activity activity;
	CommonSdkCallBack callBack;
	/** The signed-in user, set by OppoUserInfoCallback; null before login. */
	static UserInfo userInfo;
	/**
	 * Wall-clock milliseconds of the last login call; 0 before any login.
	 */
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		// With no key ids the game centre is never started and init reports -1 with a failure
		// message.
		if (keyId == null) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			GameCenterSDK.init(keyId[0], keyId[1], activity);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		// The SDK login is posted to the UI thread rather than called on the caller's thread.
		activity.runOnUiThread(new OppoLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		// Cleared first, so orders placed during the new login send a null user id.
		userInfo = null;
		login(activity, loginInfo);
	}

	/** The user info after a login could not be had: the login failed. */
	void onUserInfoFailed() {
		userInfo = null;
		CallbackUtil.loginFail(activity, callBack, -1);
	}

	/** Sends the role to the oppo game centre; OppoExtendDataTask calls it before the server report. */
	void reportExtendData(Activity activity, CommonSdkExtendData data) {
		GameCenterSDK.getInstance().doSubmitRoleInfo(data.getRoleId(), data.getRoleName(), data.getRoleLevel(),
				data.getServceId(), activity);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Before login, or after switchAccount or a failed user fetch, the order is requested with
		// a null user id.
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, userInfo == null ? null : userInfo.id, "oppo");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		GameCenterSDK.getInstance().doPay(new OppoResultCallback(this), activity, chargeInfo.getOrderId(),
				chargeInfo.getAmount(), chargeInfo.getProductName());
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new OppoExtendDataTask(this, activity, extendData)).start();
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
	}
}
