package com.MelveVio.ewan2.tencent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.rsdk.Util.SdkHttpListener;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The plugins' bridge to the common SDK (CommonSdkManger). initSDK starts the SDK with the
 * developer info; the SDK's results come back to the CommonSdkCallBack here and go on to the
 * plugin's ILoginCallback as UserWrapper.ACTION_RET_* codes (a login only once the plugin's
 * login server has accepted it) or to the IPayCallback of the current payment. It keeps the state
 * that the plugins read.
 */
public class KKKWanWrapper {
	private static final String PLUGIN_ID = "kkkwan";
	private static final String PLUGIN_VERSION = "1.0.0";
	private static final String SDK_VERSION = "1.0.0";

	private static Activity mActivity;
	private static ILoginCallback mLoginCallback;
	private static IPayCallback mPayCallback;
	private static boolean isInited = false;
	private static boolean isLogined = false;
	private static boolean isReLogin = false;
	private static String userId = "";
	private static String userIdPrefix = "";
	private static String loginUserType = UserWrapper.LOGIN_USER_TYPE_SDK;
	private static boolean allowPay = true;
	private static String allowPayDes = "";
	private static String productName = "";
	private static int rate = 1;
	private static String sdkServerName = "";
	private static String channelId = "";
	private static String platformChannelId = "";
	private static String platformCustomChannelId = "";

	public static boolean networkReachable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Keeps the developer info (SDK_SERVER_NAME, PRODUCT_NAME, RATE, ALLOW_PAY "false" to close
	 * payment with the text ALLOW_PAY_DES, LANDSCAPE) and the callback, and starts the SDK.
	 */
	public static void initSDK(Activity activity, Hashtable<String, String> devInfo,
			ILoginCallback callback) {
		mActivity = activity;
		mLoginCallback = callback;
		sdkServerName = value(devInfo, "SDK_SERVER_NAME");
		productName = value(devInfo, "PRODUCT_NAME");
		rate = Integer.parseInt(value(devInfo, "RATE").isEmpty() ? "1" : value(devInfo, "RATE"));
		allowPay = !value(devInfo, "ALLOW_PAY").equals("false");
		allowPayDes = value(devInfo, "ALLOW_PAY_DES");
		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLandScape(value(devInfo, "LANDSCAPE").equals("true"));
		CommonSdkManger.getInstance().init(activity, initInfo, sdkCallBack);
	}

	private static String value(Hashtable<String, String> info, String key) {
		String value = info.get(key);
		return value == null ? "" : value;
	}

	/** The common SDK's results, each turned into the plugin's result. */
	private static final CommonSdkCallBack sdkCallBack = new CommonSdkCallBack() {
		@Override
		public void initOnFinish(String desc, int statusCode) {
			isInited = statusCode == 0;
			if (!isInited) {
				mLoginCallback.onFailed(UserWrapper.ACTION_RET_INIT_FAIL, desc);
				return;
			}
			channelId = PhoneInfoUtil.getAppChannelName(mActivity);
			platformChannelId = String.valueOf(CommonSdkManger.getInstance()
					.getPlatformChanleId(mActivity));
			platformCustomChannelId = getPlatformCustomChannelIdFromManifest(mActivity);
			mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_INIT_SUCCESS, desc);
		}

		@Override
		public void loginOnFinish(String desc, int statusCode) {
			if (statusCode == 0) {
				loginServer(desc);
			} else {
				mLoginCallback.onFailed(statusCode == 2 ? UserWrapper.ACTION_RET_LOGIN_CANCEL
						: UserWrapper.ACTION_RET_LOGIN_FAIL, desc);
			}
		}

		@Override
		public void chargeOnFinish(String desc, int statusCode) {
			if (statusCode == 0) {
				mPayCallback.onSuccessed(IAPWrapper.PAYRESULT_SUCCESS, desc);
			} else {
				mPayCallback.onFailed(statusCode == -2 ? IAPWrapper.PAYRESULT_CANCEL
						: IAPWrapper.PAYRESULT_FAIL, desc);
			}
		}

		@Override
		public void logoutOnFinish(String desc, int statusCode) {
			if (statusCode == 0) {
				isLogined = false;
				mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_LOGOUT_SUCCESS, desc);
			} else {
				mLoginCallback.onFailed(UserWrapper.ACTION_RET_LOGOUT_FAIL, desc);
			}
		}

		/** The platform switched or dropped the account: the game's next login is a relogin. */
		@Override
		public void ReloginOnFinish(String desc, int statusCode) {
			isLogined = false;
			isReLogin = true;
			mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_ACCOUNTSWITCH_SUCCESS, desc);
		}

		/** 0: the game exits; otherwise (2) it goes on, to show its own exit dialog. */
		@Override
		public void exitViewOnFinish(String desc, int statusCode) {
			mLoginCallback.onSuccessed(statusCode == 0 ? UserWrapper.ACTION_RET_EXIT_PAGE
					: UserWrapper.ACTION_RET_PAUSE_PAGE, desc);
		}
	};

	/**
	 * Sends the channel's login (CommonBackLoginInfo, with the SDK's text as platform data) to the
	 * plugin's login server; its acceptance is the login.
	 */
	static void loginServer(String desc) {
		CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
		JSONObject data = UserWrapper.formatLoginRequestData(sdkServerName, null, null,
				info.userId, info.userName, loginUserType, null, info.timestamp, null, desc,
				null, null, null);
		if (data == null) {
			mLoginCallback.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, "login data");
			return;
		}
		Hashtable<String, String> params = new Hashtable<String, String>();
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			params.put(key, data.optString(key));
		}
		params.put("r_login_url", Wrapper.getSDKParm_r_login_url(sdkServerName));
		UserWrapper.getAccessToken(mActivity, params, new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				LoginCallbackDataInfo ret = UserWrapper.handlerLoginDataFromServer(response,
						new ILoginCallback() {
							@Override
							public void onFailed(int code, String message) {
								mLoginCallback.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, message);
							}

							@Override
							public void onSuccessed(int code, String message) {
							}
						});
				if (ret != null) {
					userId = ret.uid;
					userIdPrefix = Wrapper.getSDKParm_r_sdk_platform(sdkServerName) + "_";
					isLogined = true;
					isReLogin = false;
					mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_LOGIN_SUCCESS, ret.toString());
				}
			}

			@Override
			public void onError() {
				mLoginCallback.onFailed(UserWrapper.ACTION_RET_LOGIN_FAIL, "login server error");
			}
		});
	}

	public static boolean isInited() {
		return isInited;
	}

	public static boolean isLogined() {
		return isLogined;
	}

	public static boolean getIsReLogin() {
		return isReLogin;
	}

	public static void userLogin(Context context) {
		CommonSdkManger.getInstance().login(mActivity, new CommonSdkLoginInfo());
	}

	/** Drops the user and switches the account through the SDK, on the main thread. */
	public static void reLogin() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				isReLogin = false;
				isLogined = false;
				CommonSdkManger.getInstance().switchAccount(mActivity, new CommonSdkLoginInfo());
			}
		});
	}

	/**
	 * The SDK's exit flow: the channel's exit, or its logout, which on some channels (ewan) is the
	 * exit flow; a channel with neither ends the game (ACTION_RET_EXIT_PAGE).
	 */
	public static void exit() {
		if (!CommonSdkManger.getInstance().exit(mActivity)
				&& !CommonSdkManger.getInstance().logout(mActivity)) {
			mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_EXIT_PAGE, "exit");
		}
	}

	public static void sinaExit() {
		exit();
	}

	public static void destroy() {
		CommonSdkManger.getInstance().onDestroy(mActivity);
		isInited = false;
		isLogined = false;
	}

	/** The toolbar is the channel's user centre entrance; it closes itself. */
	public static void showToolBar(int place) {
		CommonSdkManger.getInstance().openEntrance(mActivity);
	}

	public static void hideToolBar() {
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getChannelIdFromManifest(Context context) {
		return PhoneInfoUtil.getMetaData(context, "COMMON_SDK_CHANNEL");
	}

	public static String getPlatformChannelId() {
		return platformChannelId;
	}

	public static String getPlatformChannelIdFromManifest(Context context) {
		return PhoneInfoUtil.getMetaData(context, "COMMON_SDK_PLATFORM_ID");
	}

	public static String getPlatformCustomChannelId() {
		return platformCustomChannelId;
	}

	public static String getPlatformCustomChannelIdFromManifest(Context context) {
		return PhoneInfoUtil.getMetaData(context, "KKKWAN_CUSTOM_CHANNEL_ID");
	}

	public static String getUserID() {
		return userId;
	}

	public static String getUserIDPrefix() {
		return userIdPrefix;
	}

	public static String getUserIDWithPrefix() {
		return userIdPrefix + userId;
	}

	public static String getPluginId() {
		return PLUGIN_ID;
	}

	public static String getPluginVersion() {
		return PLUGIN_VERSION;
	}

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public static String getLoginUserType() {
		return loginUserType;
	}

	public static String getSDKServerName() {
		return sdkServerName;
	}

	public static String getProductName() {
		return productName;
	}

	public static int getRate() {
		return rate;
	}

	public static boolean getAllowPay() {
		return allowPay;
	}

	public static String getAllowPayDes() {
		return allowPayDes;
	}

	public static void setIPayCallback(IPayCallback callback) {
		mPayCallback = callback;
	}
}
