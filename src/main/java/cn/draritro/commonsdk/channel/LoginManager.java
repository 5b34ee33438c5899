/*
 * Adapts the DW SDK to the common SdkChannel interface. init reads the two key ids and starts the
 * SDK, and login records the start time and opens DW's login, whose callback fills openId. Orders
 * are requested from the common server with openId under tag "dw", and role reports run
 * DwExtendDataTask on a new thread. init must run before the other calls, since callBack is only
 * set there.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.duwan.sdk.DWSDK;

/**
 * The DW channel ("dw").
 */
public class LoginManager implements SdkChannel {

	/** The signed-in DW account id, set by DwLoginCallback; null before login. */
	static String openId;
	/**
	 * Wall-clock milliseconds of the last login call; it stays 0 until login runs.
	 */
	static long loginTime = 0;
	String userName;
	Activity activity;
	CommonSdkCallBack callBack;

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		String[] keyId = PhoneInfoUtil.getKeyId(activity);
		// When getKeyId gives null, the DW SDK is never started and init reports -1 with a failure
		// message.
		if (keyId == null) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			DWSDK.init(activity, keyId[0], keyId[1], new DwEmptyCallback(this));
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		DWSDK.login(activity, new DwLoginCallback(this));
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		// Cleared first, so an order requested before the new login finishes carries a null
		// account.
		openId = null;
		login(activity, loginInfo);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return SdkApi.getInstance(activity).requestOrderId(chargeInfo, openId, "dw");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		DWSDK.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
				new DwPayCallback(this));
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new DwExtendDataTask(this, activity, extendData)).start();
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
