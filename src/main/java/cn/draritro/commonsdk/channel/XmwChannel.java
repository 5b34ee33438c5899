/*
 * Adapts the common channel interface to XmwMatrix. init reads the app id and an optional
 * user-info URL, login hands dispatcherCallback to the library, and an access token later fetches
 * user info over HTTP. Payment takes two steps: requestPayOrder gets an order from the server and
 * stores its serial on the charge info, and pay then uses that serial as the purchase serial in
 * the PayInfo. Nearly every call refreshes the activity field, which notifyResult reads.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xmwsdk.asynchttp.AsyncHttpConnection;
import com.xmwsdk.control.XmwMatrix;
import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XmwChannel implements SdkChannel {

	Activity activity;
	String appId;
	CommonSdkCallBack callBack;
	/**
	 * requestPayOrder needs uid to be non-empty and passes token along with the order request;
	 * both start null.
	 */
	String uid = null;
	Handler handler;
	boolean landscape = false;
	String userInfoUrl = "https://open.xmwan.com/v2/users/me";
	String token = null;
	/**
	 * Set at each login; static, so it can be read without an instance.
	 */
	static long loginTime=0;
	
	/**
	 * Both helpers receive this channel when they are created.
	 */
	public XmwChannel() {
		super();
		dispatcherCallback = new XmwDispatcherCallbackImpl(this);
		handler = new XmwMessageHandler(this);
	}
	@Override
	public void init(Activity activity, CommonSdkInitInfo sdkInitInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getXMWAppId(this.activity);
		// The app's settings may point the user-info request elsewhere (XMW_USER_INFO_URL).
		String url = PhoneInfoUtil.getMetaData(activity, "XMW_USER_INFO_URL");
		// The override is applied before the checks below, so it holds even when init fails.
		if (!TextUtils.isEmpty(url)) {
			userInfoUrl = url;
		}
		// Null init info fails first with -1, then an empty app id; only success reads the
		// orientation and starts the library with the real launch activity.
		if (sdkInitInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
		} else if (TextUtils.isEmpty(appId)) {
			callBack.initOnFinish("初始化失败,参数为空", -1);
		} else {
			landscape = sdkInitInfo.isLandScape();
			XmwMatrix.initxmw(activity, PhoneInfoUtil.getRealLaunchActivity(activity));
			callBack.initOnFinish("初始化成功", 0);
		}
	}

	public XmwIDispatcherCallback dispatcherCallback;

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// landscape stays false unless init succeeded with landscape info.
		loginTime=System.currentTimeMillis();
		XmwMatrix.invokeLogin(this.activity, dispatcherCallback, landscape);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		// Switching is a plain new login; isSwitchAccountSupported still answers false.
		login(activity, info);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData info) {
		new Thread(new XmwRoleReportTask(this, info, activity)).start();
	}

	void notifyResult(int result) {
		CallbackUtil.loginFail(activity, callBack, result);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		PayInfo payinfo = new PayInfo();
		// The purchase serial is the value requestPayOrder stored with setVivoSign, so pay must
		// follow it.
		payinfo.setPurchase_serial(info.getVivoSign());
		// The amount is divided by 100 before it is sent, e.g. 600 gives 6 in the number's own
		// string form.
		payinfo.setAmount((info.getAmount() / 100) + "");
		payinfo.setApp_subject(info.getProductName());
		// The description is that scaled amount times the rate, joined straight to the product
		// name with no separator.
		payinfo.setApp_description((info.getAmount() / 100) * info.getRate() + "" + info.getProductName());
		// ext1 joins the app id and the order id with "||": for example, A1 and O9 give A1||O9.
		payinfo.setApp_ext1(appId + "||" + info.getOrderId());
		payinfo.setApp_order_id(info.getOrderId());
		payinfo.setApp_user_id(info.getRoleId() + "");
		XmwMatrix.invokePay(activity, new XmwPayCallback(this), payinfo);
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		XmwMatrix.closeXmw(activity);
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo info, Activity activity) {
		// Returns the text "null" without a uid. Otherwise it returns the app_order_id, or null
		// when the response is empty, lacks that key or fails to parse. The serial is stored even
		// when app_order_id is missing, and is an empty string if the serial itself is absent.
		String result = null;
		if (TextUtils.isEmpty(uid)) {
			result = "null";
		} else {
			info.setUid(uid);
			SdkApi api = SdkApi.getInstance(activity);
			String response = api.requestOrder(info, "xmwan",token);
			try {
				if (!TextUtils.isEmpty(response)) {
					JSONObject json = new JSONObject(response);
					response = json.optString("serial");
					LogUtil2.log("熊猫玩id="+response);
					info.setVivoSign(response);
					if (json.has("app_order_id")) {
						result = json.getString("app_order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The capability checks from here answer false and only record the activity.
	 */
	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isAntiAddictionSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isUserCenterSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
		this.activity = activity;
	}

	void requestUserInfoInBackground(String access_token) {
		// Starts XmwUserInfoTask with the token on a new thread.
		new Thread(new XmwUserInfoTask(this, access_token)).start();
	}

	public void getUserInfo(String access_token) {
		AsyncHttpConnection ac = AsyncHttpConnection.getInstance();
		// The token goes in as the access_token query parameter; the log line prints only the base
		// URL, and XmwUserInfoCallback receives the response asynchronously.
		String url = userInfoUrl + "?access_token=" + access_token;
		System.out.println("url:"+userInfoUrl);
		ac.get(url, new XmwUserInfoCallback(this));

	}

	@Override
	public void setDebugMode(boolean debugMode) {
		
	}
}
