/*
 * Connects the ewan SuperPlatform SDK to the common SdkChannel interface. init reads the app id,
 * packet id and sign key through PhoneInfoUtil and starts the SDK. login, pay and logout each pass
 * a listener that reports back through this instance's callBack. The logged-in openId, the login
 * start time and the current Activity are static, so the listeners and the static lifecycle
 * forwarders share them. Most methods first store their Activity argument there.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperCollectRoleData;
import cn.mibetia.supersdk.open.SuperPlatform;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: ewan 渠道
 */
public class EwanPlatform implements SdkChannel {

	String userName;
	/**
	 * Empty or null means no user is logged in, and requestPayOrder and submitExtendData then do
	 * no work. SdkLoginListener sets it and switchAccount clears it.
	 */
	static String openId;
	/**
	 * @Fields channelName : 渠道名称
	 */
	private final String channelName = "ewan";
	private String appId;
	private String packetId;
	private String signKey;
	/**
	 * @Fields loginTime : 登录开始时间
	 */
	static long loginTime = 0;
	/**
	 * newIntent and the listeners read this, so init or another instance method must have stored
	 * an Activity before they run.
	 */
	static Activity activity;

	/**
	 * This is the game-side callback that every listener calls, so init must run before any
	 * listener fires.
	 */
	CommonSdkCallBack callBack;

	@Override
	public void init(final Activity activity,
			final CommonSdkInitInfo commonSDKInitInfo,
			CommonSdkCallBack commonSdkCallBack) {
		EwanPlatform.activity=activity;

		this.callBack = commonSdkCallBack;
		SuperPlatform.getInstance().onCreate(activity);

		appId = PhoneInfoUtil.getAppId(activity);
		packetId = PhoneInfoUtil.getPacketID(activity);
		signKey = PhoneInfoUtil.getGamePrivateKey(activity);

		InitInfo initInfo = new InitInfo();
		initInfo.setAppId(appId);
		initInfo.setSignKey(signKey);
		initInfo.setPacketid(packetId);

		// The init outcome reaches the game later through SdkInitListener, not through this
		// method.
		SuperPlatform.getInstance().init(activity, initInfo,
				new SdkInitListener(this));
	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	/**
	 * 登录
	 */
	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSDKLoginInfo) {
		EwanPlatform.activity =activity;
		// Records when this login began. Success or failure arrives later through
		// SdkLoginListener.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil2.log("登陆开始--");
		SuperPlatform.getInstance().login(EwanPlatform.activity,
				new SdkLoginListener(this));
	}


	@Override
	public void onResumeOrPause(Activity activity, boolean isResume) {
		EwanPlatform.activity =activity;

	}

	/**
	 * 上报数据到游戏
	 */
	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		EwanPlatform.activity =activity;

		// Nothing is uploaded before a login has set openId. The upload runs on a new thread, so
		// the caller does not wait for it.
		if (!TextUtils.isEmpty(openId)) {
			Thread thread = new Thread(new EwanExtendDataTask(this, activity, extendData));
			thread.start();
		}
	}

	@Override
	public String requestPayOrder(CommonSdkChargeInfo commonSDKChargeInfo,
			Activity activity) {
		// Returns the string "null" when nobody is logged in. Returns a real null when the server
		// reply is empty, cannot be parsed or has no order_id.
		String orderId = null;
		LogUtil2.log(openId);
		if (TextUtils.isEmpty(openId)) {
			orderId = "null";
		} else {
			commonSDKChargeInfo.setUid(openId);
			String result = SdkApi.getInstance(activity).requestOrder(commonSDKChargeInfo,
					channelName);
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("order_id"))
						orderId = jsonObject.getString("order_id");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	/**
	 * 调用SDK支付接口
	 */
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo commonSDKChargeInfo) {
		EwanPlatform.activity = activity;
		
		PayInfo payInfo = new PayInfo();
		// Price is the amount divided by 100. The product count is the explicit charge mount when
		// it is nonzero, and otherwise that price times the rate: amount 600 with rate 10 gives 6
		// × 10 = 60.
		payInfo.setPrice(commonSDKChargeInfo.getAmount() / 100);
		payInfo.setServerId(commonSDKChargeInfo.getServerId());// 区服id
		payInfo.setProductName(commonSDKChargeInfo.getProductName());
		if ((commonSDKChargeInfo.getChargeMount()) != 0)
			payInfo.setProductNumber(commonSDKChargeInfo.getChargeMount());
		else
			payInfo.setProductNumber((commonSDKChargeInfo.getAmount() / 100)
					* (commonSDKChargeInfo.getRate()));
		payInfo.setCutsomInfo(commonSDKChargeInfo.getCallBackInfo());

		// The pay result arrives through SdkPayListener.
		SuperPlatform.getInstance().pay(EwanPlatform.activity, payInfo,
				new SdkPayListener(this));

	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		EwanPlatform.activity =activity;

		// This channel reports switch account, user center and exit all as unsupported.
		return false;
	}

	@Override
	public boolean isUserCenterSupported(Activity activity) {
		EwanPlatform.activity =activity;

		return false;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		EwanPlatform.activity =activity;

		return false;
	}

	/**
	 * <b>功能描述：切换账号 </b>
	 */
	@Override
	public void switchAccount(Activity activity,
			CommonSdkLoginInfo commonSDKLoginInfo) {
		
		EwanPlatform.activity=activity;
		// Clears the identity first, so requestPayOrder and submitExtendData see no user until the new
		// login succeeds.
		openId = "";
		userName="";
		Log.i("commonsdk", "调用login");
		login(activity, commonSDKLoginInfo);
	}

	/**
	 * 登出
	 */
	@Override
	public boolean logout(Activity activity) {
		EwanPlatform.activity =activity;

		// Returns true at once. The exit, or the choice to show an exit dialog, arrives through
		// SdkLogoutListener.
		SuperPlatform.getInstance().logout(EwanPlatform.activity,
				new SdkLogoutListener(this));
		return true;
	}

	@Override
	public void onDestroy(Activity activity) {
		EwanPlatform.activity =activity;

		SuperPlatform.getInstance().onDestroy(activity);
	}

	/**
	 * These static forwarders pass Activity lifecycle events straight to the SDK and change no
	 * channel state.
	 */
	public static void stop(Context activity) {

		SuperPlatform.getInstance().onStop(activity);
	}

	public static void newIntent(Intent intent) {

		// Uses the static activity, not an argument, so an instance method must have stored one
		// first.
		SuperPlatform.getInstance().onNewIntent(activity, intent);
	}

	public static void start(Context activity) {

		SuperPlatform.getInstance().onStart(activity);
	}

	public static void restart(Context activity) {

		SuperPlatform.getInstance().onRestart(activity);
	}

	public static void resume(Context activity) {

		SuperPlatform.getInstance().onResume(activity);
	}

	public static void pause(Context activity) {

		SuperPlatform.getInstance().onPause(activity);
	}

	/**
	 * 
	 * <b>功能描述：上报角色信息</b>
	 * 
	 * @param activity
	 */
	public static void collectRoleData(Activity activity,
			CommonSdkExtendData extendData) {
		// Always reports the create-role data type, whatever stage the role is at.
		int roleDataType = SuperCollectRoleData
				.getCollectRoleDataType(SuperCollectRoleData.createRole);
		// The role level must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException otherwise.
		CollectInfo collectInfo = new CollectInfo(roleDataType,
				extendData.getServceId(), extendData.getServceName(),
				extendData.getRoleId(), extendData.getRoleName(),
				Integer.parseInt(extendData.getRoleLevel()), "create role");
		SuperPlatform.getInstance().collectData(activity, collectInfo);
	}

}
