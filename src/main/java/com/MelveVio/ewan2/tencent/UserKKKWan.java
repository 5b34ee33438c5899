package com.MelveVio.ewan2.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * User plugin backed by KKKWanWrapper. Every action result goes through
 * UserWrapper.onActionResult, so it reaches native code on the GL thread.
 */
public class UserKKKWan implements InterfaceUser {
	public static boolean mDebug = false;
	static final String TAG = UserKKKWan.class.getSimpleName();
	Context mContext;
	/**
	 * mContext must be an Activity: init, role reports and dialogs cast it to Activity.
	 */
	public UserKKKWan(final Context context) {
		mContext = context;
		Hashtable<String, String> developerInfo = Wrapper.getDeveloperInfo();
		configDeveloperInfo(developerInfo);
	}
	final void configDeveloperInfo(final Hashtable<String, String> params) {
		// Runs on the main thread, which the AlertDialog and SDK init need.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				final boolean networkReachable = KKKWanWrapper
						.networkReachable(mContext);
				// Offline, the dialog cannot be dismissed. "Exit" ends the process, and "Retry"
				// re-reads developer info and runs this whole check again, so it can repeat while
				// the network stays down.
				if (networkReachable == false) {
					Log.e(TAG, "init fail Network not connent");
					AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
					alert.setTitle("提示");
					alert.setMessage("网络异常");
					alert.setCancelable(false);
					alert.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									System.exit(0);
								}
							});
					alert.setNegativeButton("重试",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Hashtable<String, String> developerInfo = Wrapper
											.getDeveloperInfo();
									configDeveloperInfo(developerInfo);
								}
							});
					alert.show();
				}

				// Init starts only when the network is reachable. Success and failure both forward
				// the SDK's code and message unchanged.
				if (networkReachable == true) {
					KKKWanWrapper.initSDK((Activity) mContext, params,
							new ILoginCallback() {

								@Override
								public void onSuccessed(int code, String msg) {
									UserWrapper.onActionResult(UserKKKWan.this,
											code, msg);
								}

								@Override
								public void onFailed(int code, String msg) {
									UserWrapper.onActionResult(UserKKKWan.this,
											code, msg);
								}
							});
				}
			};
		};
		PluginWrapper.runOnMainThread(runnable);
	}
	/**
	 * Method for getting channel id, from the SDK once initialized,
	 * otherwise from AndroidManifest.xml.
	 * 
	 * @return A string represents channel id.
	 */
	public String getChannelId() {
		final boolean isInited = KKKWanWrapper.isInited();
		// Before init, the value comes from AndroidManifest.xml rather than the SDK.
		String channelId;
		if (isInited) {
			channelId = KKKWanWrapper.getChannelId();
		} else {
			channelId = KKKWanWrapper.getChannelIdFromManifest(mContext);
		}
		return channelId;
	}

	/**
	 * Method for getting user id from SDK.
	 * 
	 * @return A string represents user id.
	 */
	@Override
	public String getUserID() {
		return KKKWanWrapper.getUserID();
	}

	/**
	 * Method for getting user id prefix from SDK.
	 * 
	 * @return A string represents user id prefix.
	 */
	@Override
	public String getUserIDPrefix() {
		return KKKWanWrapper.getUserIDPrefix();
	}

	/**
	 * Method for getting user id with prefix from SDK.
	 * 
	 * @return A string with user id prefix and user id.
	 */
	@Override
	public String getUserIDWithPrefix() {
		return KKKWanWrapper.getUserIDWithPrefix();
	}

	/**
	 * Method for getting plugin id from SDK.
	 * 
	 * @return A string represents the plugin id.
	 */
	@Override
	public String getPluginId() {
		return KKKWanWrapper.getPluginId();
	}

	/**
	 * Method for getting plugin version from SDK.
	 * 
	 * @return A string represents the plugin version.
	 */
	@Override
	public String getPluginVersion() {
		return KKKWanWrapper.getPluginVersion();
	}

	/**
	 * Method for getting SDK version from SDK.
	 * 
	 * @return A string represents the SDK version.
	 */
	@Override
	public String getSDKVersion() {
		return KKKWanWrapper.getSDKVersion();
	}

	/**
	 * Method that user can login.
	 */
	@Override
	public void login() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				final boolean isInited = KKKWanWrapper.isInited();
				// Without init, no login is tried. ACTION_RET_INIT_FAIL is reported instead.
				if (!isInited) {
					UserWrapper.onActionResult(UserKKKWan.this,
							UserWrapper.ACTION_RET_INIT_FAIL, "inited fail!");
					return;
				}
				if (KKKWanWrapper.getIsReLogin()) {
					Log.d(TAG, "isReLogin");
					KKKWanWrapper.reLogin();
				} else {
					Log.d(TAG, "isLogin");
					KKKWanWrapper.userLogin(mContext);
				}
			}
		};
		PluginWrapper.runOnMainThread(runnable);
	}

	/**
	 * Method that user can logout.
	 */
	public void logout() {
		// go to login directly
		Timer timer = new Timer();
		// Runs 500 ms later on the Timer's own thread, not the main thread. Each call creates a
		// new Timer.
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				boolean isLogined = KKKWanWrapper.isLogined();
				if (isLogined) {
					KKKWanWrapper.reLogin();
				} else {
					// Logout here means switching account. When nobody is logged in,
					// ACTION_RET_ACCOUNTSWITCH_FAIL is reported with a null message.
					UserWrapper.onActionResult(
							UserKKKWan.this,
							UserWrapper.ACTION_RET_ACCOUNTSWITCH_FAIL,
							null);
				}
			}
		};
		timer.schedule(timerTask, 500);
	}

	public void exit() {
		Log.d(TAG, "normal exit");
		final boolean isInited = KKKWanWrapper.isInited();
		// Before init the SDK cannot show its exit flow, so the process ends at once.
		if (isInited) {
			KKKWanWrapper.exit();
		} else {
			System.exit(0);
		}
	}

	public void sinaExit() {
		Log.d(TAG, "sina exit");
		final boolean isInited = KKKWanWrapper.isInited();
		if (isInited) {
			KKKWanWrapper.sinaExit();
		} else {
			System.exit(0);
		}
	}

	public void accountSwitch() {
		// Shares logout's delayed re-login and its ACTION_RET_ACCOUNTSWITCH_FAIL result.
		logout();
	}

	@Override
	public void setDebugMode(boolean debug) {
		UserKKKWan.mDebug = debug;
	}

	/**
	 * Method for getting login user type.
	 */
	@Override
	public String getLoginUserType() {
		return KKKWanWrapper.getLoginUserType();
	};

	/**
	 * Method for getting platform channel id, from the SDK once initialized,
	 * otherwise from AndroidManifest.xml.
	 */
	public String getPlatformChannelId() {
		final boolean isInited = KKKWanWrapper.isInited();
		String platformChannelId;
		if (isInited) {
			platformChannelId = KKKWanWrapper.getPlatformChannelId();
		} else {
			platformChannelId = KKKWanWrapper.getPlatformChannelIdFromManifest(mContext);
		}
		return platformChannelId;
	}

	/**
	 * Method for getting game custom channel id, from the SDK once
	 * initialized, otherwise from AndroidManifest.xml.
	 */
	public String getPlatformCustomChannelId() {
		Log.d(TAG,"PlatformCustomChannelId_start");
		final boolean isInited = KKKWanWrapper.isInited();
		String platformCustomChannelId;
		if (isInited) {
			Log.d(TAG,"PlatformCustomChannelId_1");
			platformCustomChannelId = KKKWanWrapper.getPlatformCustomChannelId();
		} else {
			Log.d(TAG,"PlatformCustomChannelId_2");
			platformCustomChannelId = KKKWanWrapper.getPlatformCustomChannelIdFromManifest(mContext);
		}
		Log.e(TAG,"getPlatformCustomChannelId----->"+platformCustomChannelId);
		return platformCustomChannelId;
	}

	@Override
	public boolean isLogined() {
		return KKKWanWrapper.isLogined();
	}

	/**
	 * Method for submitting game info after user login.
	 * @param paramGameUserInfo game info; its logType is "0" for role login
	 *               or switch, "1" for role creation, "2" for role level up.
	 */
	@Override
	public void setGameUserInfo(GameUserInfo paramGameUserInfo) {
		Log.d(TAG,"setGameUserInfo_start");
		Log.d(TAG,"setGameUserInfo----->logType----->" + paramGameUserInfo.logType);
		CommonSdkExtendData extendData;
		extendData = new CommonSdkExtendData();
		// A null logType throws at the first equals below. Values other than "0", "1" and "2" send
		// nothing.
		String state = paramGameUserInfo.logType;
		extendData.setRoleId(paramGameUserInfo.gameUserID);
		extendData.setRoleName(paramGameUserInfo.gameUserName);
		extendData.setRoleLevel(paramGameUserInfo.level);
		extendData.setServceId(paramGameUserInfo.zoneID);
		extendData.setServceName(paramGameUserInfo.zoneName);
		// Money and VIP level are always sent as "none".
		extendData.setUserMoney("none");
		extendData.setVipLevel("none");
		if (state.equals("1")) {
			Log.d(TAG,"setGameUserInfo----->state_1_创建角色_start");
			CommonSdkManger.getInstance().sendExtendDataRoleCreate((Activity) mContext, extendData);
			Log.d(TAG,"setGameUserInfo----->state_1_创建角色_end");
		} else if (state.equals("2")) {
			Log.d(TAG,"setGameUserInfo----->state_2_角色升级_start");
			CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate((Activity) mContext, extendData);
			Log.d(TAG,"setGameUserInfo----->state_2_角色升级_end");
		} else if (state.equals("0")) {
			Log.d(TAG,"setGameUserInfo----->state_0_角色登录或切换_start");
			CommonSdkManger.getInstance().sendExtendData((Activity) mContext, extendData);
			Log.d(TAG,"setGameUserInfo----->state_0_角色登录或切换_end");
			
		}
		Log.d(TAG,"setGameUserInfo_end");
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		// "exit" and "sinaExit" are supported only when the SDK has its own exit view.
		if (functionName.equals("exit"))
			return CommonSdkManger.getInstance().hasExitView(mContext);
		if (functionName.equals("sinaExit"))
			return CommonSdkManger.getInstance().hasExitView(mContext);

		// getMethods includes inherited public methods, so Object names such as "toString" also
		// return true.
		Method[] methods = UserKKKWan.class.getMethods();
		for (Method m : methods) {
			if (functionName.equals(m.getName())) {
				return true;
			}
		}
		return false;
	}

	public void showToolBar(int place) {
		Log.d(TAG,"showToolBar_start");
		KKKWanWrapper.showToolBar(place);
		Log.d(TAG,"showToolBar_end");
	}

	public void hideToolBar() {
		Log.d(TAG,"hideToolBar_start");
		KKKWanWrapper.hideToolBar();
		Log.d(TAG,"hideToolBar_end");
	}

	public void destroy() {
		Log.d(TAG,"Destroy_start");
		KKKWanWrapper.destroy();
		Log.d(TAG,"Destroy_end");
	}

	static class LogUtils {
		/**
		 * Copies mDebug once, when LogUtils is first initialized. setDebugMode calls made after
		 * that do not change it.
		 */
		private static boolean enabled = mDebug;

		public static void d(String tag, String msg) {
			if (enabled)
				Log.d(tag, msg);
		}
		public static void e(String tag, String msg) {
			if (enabled)
				Log.e(tag, msg);
		}
	}
}
