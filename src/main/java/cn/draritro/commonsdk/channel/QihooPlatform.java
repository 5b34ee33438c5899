/*
 * Adapts the 360 game SDK to SdkChannel under tag "360". init reads the two key ids and starts
 * QihooGameSdk. login records the time and hands QihooLoginListener to the SDK; the listener
 * stores the token, shows dialog and runs QihooLoginTask to fill userInfo, or calls onLoginFailed.
 * Orders use userInfo's id, pay reports through QihooPayListener, and role reports run
 * QihooReportTask on a new thread, which reads userInfo and loginTime.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.entry.TokenInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qihoo.gamecenter.sdk.QihooGameSdk;

public class QihooPlatform implements SdkChannel {

	/** The 360 login's token, then the user it belongs to (QihooLoginTask); null until then. */
	static TokenInfo tokenInfo;
	static QihooUserInfo userInfo;
	/**
	 * Wall-clock milliseconds of the last login call; QihooReportTask subtracts it from now to get
	 * play time.
	 */
	static long loginTime = 0;
	Activity activity;
	CommonSdkCallBack callBack;
	/** Shown while QihooLoginTask fetches the user. */
	ProgressDialog dialog;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		// Missing key ids leave the SDK unstarted, and init reports -1.
		if (keyId == null) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			QihooGameSdk.init(activity, keyId[0], keyId[1]);
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		QihooGameSdk.login(activity, new QihooLoginListener(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		// Only the user is cleared; tokenInfo is replaced when the new login finishes.
		userInfo = null;
		login(activity, loginInfo);
	}

	/** Clears the token, the user and the dialog, and reports the failed login with the code. */
	void onLoginFailed(int code) {
		tokenInfo = null;
		userInfo = null;
		// The dialog exists only once a token has come back, and it may already be gone, so both
		// are checked before dismissing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		CallbackUtil.loginFail(activity, callBack, code);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		// Without a fetched user, the order is requested with a null id.
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, userInfo == null ? null : userInfo.getId(), "360");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		QihooGameSdk.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
				new QihooPayListener(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new QihooReportTask(activity, extendData)).start();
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
