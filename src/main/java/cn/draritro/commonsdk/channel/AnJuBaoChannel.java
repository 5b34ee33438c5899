package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.AnJuBaoActivity;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The AnJuBao (AJB) channel, tag "ajb": authorization (requestId 0) and payment (requestId 1 with
 * the charge as "info") run in AnJuBaoActivity, which reports to the game's callback.
 */
public class AnJuBaoChannel implements SdkChannel {

	CommonSdkCallBack callBack;
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.callBack = callBack;
		GameUserHelper.context = activity.getApplicationContext();
		callBack.initOnFinish("初始化成功", 0);
	}

	private void startActivity(Activity activity, int requestId, CommonSdkChargeInfo chargeInfo) {
		// AnJuBaoActivity reads this static callback, so it has to be set before the activity starts.
		AnJuBaoActivity.callback = callBack;
		Intent intent = new Intent(activity, AnJuBaoActivity.class);
		intent.putExtra("requestId", requestId);
		intent.putExtra("info", chargeInfo);
		activity.startActivity(intent);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		startActivity(activity, 0, null);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		CommonBackLoginInfo.getInstance().userId = null;
		GameUserHelper.gameUserData = null;
		login(activity, loginInfo);
	}

	/**
	 * Loads the logged-in dy id's game user (its wallet goes to the pay screen), then orders. "null"
	 * when nobody is logged in; null when the server gives no user or no order.
	 */
	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String userId = CommonBackLoginInfo.getInstance().userId;
		if (!TextUtils.isEmpty(userId) && !GameUserHelper.loadGameUser(userId, "")) {
			return null;
		}
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, userId, "ajb");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		startActivity(activity, 1, chargeInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new ChannelReportTask(activity, extendData,
				CommonBackLoginInfo.getInstance().userId, loginTime, "ajb")).start();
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
