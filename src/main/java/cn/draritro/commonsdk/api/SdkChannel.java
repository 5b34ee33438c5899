package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One distribution channel's adapter, chosen by CommonSdkManger for the configured channel.
 */
public interface SdkChannel {
	void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack);

	void login(Activity activity, CommonSdkLoginInfo loginInfo);

	void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo);

	/**
	 * The order id from the common SDK server; the text "null" when nobody is logged in, Java
	 * null when the order failed. Blocks: call it off the UI thread.
	 */
	String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity);

	void pay(Activity activity, CommonSdkChargeInfo chargeInfo);

	void submitExtendData(Activity activity, CommonSdkExtendData extendData);

	void onDestroy(Activity activity);

	boolean isSwitchAccountSupported(Activity activity);

	void setDebugMode(boolean debugMode);

	void onResumeOrPause(Activity activity, boolean isResume);

	default boolean isExitSupported(Activity activity) {
		return false;
	}

	default boolean exit(Activity activity) {
		return false;
	}

	default boolean logout(Activity activity) {
		return false;
	}

	default boolean isLogoutSupported(Activity activity) {
		return false;
	}

	default boolean isBackKeySupported(Activity activity) {
		return false;
	}

	default boolean isAntiAddictionSupported(Activity activity) {
		return false;
	}

	default boolean isUserCenterSupported(Activity activity) {
		return false;
	}

	default boolean openEntrance(Activity activity) {
		return false;
	}
}
