/*
 * Adapts the Wandoujia games API to SdkChannel under tag "wandou". init builds gamesApi from the
 * two key ids; login, logout, switching and pay all go through gamesApi, so init must succeed
 * first. Each of login, logout and switching passes a listener to gamesApi. currentPlayer holds
 * the signed-in player, and notifyResult is the path for reporting a failed login. Orders use
 * currentPlayer's id, and role reports run WandouPlayerReportTask on a new thread.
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

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

public class WandouChannel implements SdkChannel {

	static WandouGamesApi gamesApi;
	/** The signed-in player; null before login and after a logout. */
	static WandouPlayer currentPlayer;
	/**
	 * Wall-clock milliseconds of the last login call; 0 until then.
	 */
	static long loginTimeMillis = 0;
	Activity activity;
	CommonSdkCallBack callBack;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		// Without key ids, gamesApi stays null and init reports -1.
		if (keyId == null) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			gamesApi = new WandouGamesApi(activity, keyId[0], keyId[1]);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTimeMillis = System.currentTimeMillis();
		gamesApi.login(new WandouLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Logs out, then WandouLogoutRelogin logs in again.
		gamesApi.logout(new WandouLogoutRelogin(this, loginInfo));
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		gamesApi.logout(new WandouLogoutListener(this));
		// Returns true as soon as the logout is requested, before its result arrives.
		return true;
	}

	/**
	 * Reports a login failure with the given code to the game's callback, using the current
	 * activity.
	 */
	void notifyResult(int result) {
		CallbackUtil.loginFail(activity, callBack, result);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Before login or after a logout, the order carries a null player id.
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, currentPlayer == null ? null : currentPlayer.getId(), "wandou");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		gamesApi.pay(activity, chargeInfo.getProductName(), chargeInfo.getAmount(), chargeInfo.getOrderId(),
				new WandouPayListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new WandouPlayerReportTask(this, activity, extendData)).start();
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
