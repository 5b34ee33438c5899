package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.commonsdk.YouZiSDKActivity;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The YouZi (u7u7) channel, tag "youzi": login, relogin and pay (the charge as "payInfo") run in
 * YouZiSDKActivity, chosen by the extra "type"; the user name it keeps is the order uid.
 */
public class YouZiChannel implements SdkChannel {

	CommonSdkCallBack callBack;
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		// YouZiSDKActivity sends these as the u7u7 app id and client key.
		if (PhoneInfoUtil.getKeyId(activity) == null) {
			callBack.initOnFinish("参数为空", -1);
		} else {
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	private void startActivity(Activity activity, String type, CommonSdkChargeInfo chargeInfo) {
		// YouZiSDKActivity reads this static callback, so it has to be set before the activity starts.
		YouZiSDKActivity.callback = callBack;
		Intent intent = new Intent(activity, YouZiSDKActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("payInfo", chargeInfo);
		activity.startActivity(intent);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		startActivity(activity, "login", null);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		AccountHelper.username = null;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		startActivity(activity, "relogin", null);
	}

	/** "null" when nobody is logged in; null when the server gives no order. */
	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, AccountHelper.username, "youzi");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		startActivity(activity, "pay", chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new ChannelReportTask(activity, extendData, AccountHelper.username, loginTime,
				"youzi")).start();
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		return false;
	}

	@Override
	public void setDebugMode(boolean debugMode) {
	}

	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
	}
}
