/*
 * Connects the common channel interface to VivoAccountManager. init registers an account listener
 * once a CP id is found, and login and switchAccount open the library's LoginActivity. Payment
 * takes two steps: requestPayOrder asks the server for an order and keeps the returned signature
 * in a field, then startPayActivity copies that signature onto the charge info before handing it
 * to VivoActivty. The statics currentActivity and loginTimeMillis are shared with the helper
 * tasks.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoChannel implements SdkChannel{

	/**
	 * Static, so every instance and helper shares the activity last passed in; onDestroy and
	 * notifyResult use it rather than an argument.
	 */
	public static Activity currentActivity;
	String userId;
	CommonSdkCallBack callBack;
	private VivoAccountManager accountManager;
	private OnVivoAccountChangedListener accountChangedListener;
	/**
	 * Starts empty and changes only when an order response carries vivoSignature, so
	 * startPayActivity copies whatever the last successful requestPayOrder left here.
	 */
	private String vivoSignature = "";
	/**
	 * Set by login and read by VivoRoleReportTask to compute play time; stays 0 until the first
	 * login.
	 */
	static long loginTimeMillis = 0;
	
	/**
	 * Built once here so init can register, and onDestroy unregister, the same listener object.
	 */
	public VivoChannel(){
		accountChangedListener = new VivoAccountListener(this);
	}
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callback) {
		currentActivity = activity;
		this.callBack = callback;
		// An empty CP id fails init with code -1 and leaves accountManager null, so no listener is
		// registered.
		String cpid = PhoneInfoUtil.getCPIDByString(activity);
		if (TextUtils.isEmpty(cpid)) {
			callback.initOnFinish("参数为空", -1);
		} else {
			callback.initOnFinish("初始化成功", 0);
			accountManager = VivoAccountManager.getInstance(activity);
			accountManager.registeListener(accountChangedListener);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		currentActivity = activity;
		// Records the login start for play-time reports and sets the shared first-time flag before
		// the login screen opens.
		loginTimeMillis = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		currentActivity = activity;
		Intent intent = new Intent(activity, LoginActivity.class);
		// Same screen as login, flagged for an account switch; unlike login it leaves
		// loginTimeMillis and PhoneInfoUtil.isFirst unchanged.
		intent.putExtra("switchAccount", true);
		activity.startActivity(intent);
	}

	/**
	 * Both static helpers make the same report call, passing role id, level, server name and role
	 * name in that order.
	 */
	public static void reportRoleInfo(Activity activity, CommonSdkExtendData extendData) {
		VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(), extendData.getRoleLevel(), extendData.getServceName(), extendData.getRoleName(), activity);
	}

	public static void updateRoleInfo(Activity activity, CommonSdkExtendData extendData) {
		VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(), extendData.getRoleLevel(), extendData.getServceName(), extendData.getRoleName(), activity);
	}

	protected void startPayActivity(Activity activity, CommonSdkChargeInfo chargeInfo) {
		// Copies the signature saved by requestPayOrder onto the charge info, which then travels
		// whole in the intent with requestId 2.
		chargeInfo.setVivoSign(vivoSignature);
		Intent intent = new Intent(activity, VivoActivty.class);
		intent.putExtra("requestId", 2);
		intent.putExtra("info", chargeInfo);
		activity.startActivity(intent);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		currentActivity = activity;
		// VivoActivty reads the callback from a static field, so it is set before the pay screen
		// starts.
		VivoActivty.callBack = callBack;
		startPayActivity(activity, chargeInfo);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String result = null;
		// Returns the text "null" when no user id is set, and the vivoOrder value on success. It
		// returns a real null when the response is empty, lacks vivoOrder or is not valid JSON. A
		// vivoSignature in the response is kept even when vivoOrder is absent.
		if (TextUtils.isEmpty(userId)) {
			result = "null";
		} else {
			chargeInfo.setUid(userId);
			SdkApi api = SdkApi.getInstance(activity);
			String response = api.requestOrder(chargeInfo, "vivo");
			try {
				if (!TextUtils.isEmpty(response)) {
					JSONObject json = new JSONObject(response);
					if (json.has("vivoSignature")) {
						vivoSignature = json.getString("vivoSignature");
					}
					if (json.has("vivoOrder")) {
						result = json.getString("vivoOrder");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reports a login failure code through CallbackUtil, using the shared currentActivity.
	 */
	void notifyResult(int result) {
		CallbackUtil.loginFail(currentActivity, callBack, result);
	}

	/**
	 * The three checks from here answer false and only record the activity; isUserCenterSupported
	 * answers false without recording it.
	 */
	@Override
	public boolean isExitSupported(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public boolean isAntiAddictionSupported(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Role data is reported on a new thread because VivoRoleReportTask makes a server call.
		new Thread(new VivoRoleReportTask(this, activity, extendData)).start();
	}
	
	@Override
	public boolean isUserCenterSupported(Activity activity) {
		return false;
	}

	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {

	}

	@Override
	public void onDestroy(Activity activity) {
		// accountManager is null when init failed.
		if (accountManager != null) {
			accountManager.unRegisteListener(accountChangedListener);
		}
		// Play time is reported with currentActivity, not the activity passed in, whether or not
		// init succeeded.
		VivoAccountManager.vivoAccountreportPlayTimeInfo(currentActivity);
	}

	@Override
	public void setDebugMode(boolean debugMode) {
		
	}
	
}
