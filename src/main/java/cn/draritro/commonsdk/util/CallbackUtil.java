package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Turns a channel's login and pay results into the game's CommonSdkCallBack calls. Login results
 * go through the one CommonBackLoginInfo, stamped with the time.
 */
public class CallbackUtil {
	/** A logged-in user (the third value is the user's name, or a token where the SDK gives no name). */
	public static void loginSuccess(Activity activity, String userId, String userName,
			String channel, CommonSdkCallBack callBack) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.userId = userId;
		info.userName = userName;
		info.statusCode = 0;
		info.isChangeUser = false;
		notifyLoginResult(activity, info, channel, callBack);
	}

	/** A failed (-1) or cancelled login; the last user stays in the login info. */
	public static void loginFail(Activity activity, CommonSdkCallBack callBack, int statusCode) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		info.statusCode = statusCode;
		info.timestamp = System.currentTimeMillis() + "";
		callBack.loginOnFinish(info.toString(), statusCode);
	}

	/** A login info that the channel has filled. */
	public static void notifyLoginResult(Activity activity, CommonBackLoginInfo info,
			String channel, CommonSdkCallBack callBack) {
		info.channel = channel;
		info.timestamp = System.currentTimeMillis() + "";
		callBack.loginOnFinish(info.toString(), info.statusCode);
	}

	/** The platform's own account switch succeeded with the user in info. */
	public static void changeUserSuccess(Activity activity, CommonBackLoginInfo info,
			String channel, CommonSdkCallBack callBack) {
		info.isChangeUser = true;
		notifyLoginResult(activity, info, channel, callBack);
	}

	/** The end of a charge: 0 paid, otherwise not completed. */
	public static void payFinish(CommonSdkCallBack callBack, int statusCode) {
		CommonBackChargeInfo info = new CommonBackChargeInfo();
		info.statusCode = statusCode;
		info.desc = statusCode == 0 ? "充值流程完成" : "充值流程未完成";
		callBack.chargeOnFinish(info.toString(), statusCode);
	}
}
