package com.MelveVio.ewan2.tencent;

import android.content.Context;

import com.rsdk.Util.AccessTokenUtil;
import com.rsdk.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge between user plugins, native code and the login server.
 */
public class UserWrapper {
	/**
	 * These codes are passed unchanged to nativeOnUserActionResult, so their numbers must match
	 * what the native side expects.
	 */
	public static final int ACTION_RET_INIT_SUCCESS = 0;// 初始化成功
	public static final int ACTION_RET_INIT_FAIL = 1;// 初始化失败
	public static final int ACTION_RET_LOGIN_SUCCESS = 2;// 登录成功
	public static final int ACTION_RET_LOGIN_TIMEOUT = 3;// 登录超时
	public static final int ACTION_RET_LOGIN_NO_NEED = 4;// 已经登录，无需重复登录
	public static final int ACTION_RET_LOGIN_FAIL = 5;// 登录失败
	public static final int ACTION_RET_LOGIN_CANCEL = 6;// 取消登录
	public static final int ACTION_RET_LOGOUT_SUCCESS = 7;// 退出成功
	public static final int ACTION_RET_LOGOUT_FAIL = 8;// 退出失败
	public static final int ACTION_RET_PLATFORM_ENTER = 9;// 平台中心进入
	public static final int ACTION_RET_PLATFORM_BACK = 10;// 平台中心退出
	public static final int ACTION_RET_PAUSE_PAGE = 11;// 暂停界面
	public static final int ACTION_RET_EXIT_PAGE = 12;// 退出游戏
	public static final int ACTION_RET_ANTIADDICTIONQUERY = 13;// 防沉迷查询回调
	public static final int ACTION_RET_REALNAMEREGISTER = 14;// 实名注册回调
	public static final int ACTION_RET_ACCOUNTSWITCH_SUCCESS = 15;// 切换账号成功回调
	public static final int ACTION_RET_ACCOUNTSWITCH_FAIL = 16;// 切换账号失败回调
	public static final int ACTION_RET_OPENSHOP = 17; // 游戏換新充值界面返回数据
	public static final int ACTION_TYPE_BIND_ACCOUNT = 22;// 平台绑定
	public static final int ACTION_TYPE_FB_POST_FEED = 23;// 平台分享
	public static final int ACTION_TYPE_INVITE_FRIEND = 24;// 平台邀请好友
	/**
	 * Login user types are strings, not ints.
	 */
	public static final String LOGIN_USER_TYPE_TRAIL = "0";// 试玩用户
	public static final String LOGIN_USER_TYPE_SDK = "1";// 通过sdk登录的用户
	public static final String LOGIN_USER_TYPE_FACEBOOK = "2";// 通过Facebook登录的用户
	public static final String LOGIN_USER_TYPE_SNS_PLATFORM = "3";// 通过SNS平台登录的用户
	public static final String LOGIN_USER_TYPE_GAME_PLATFORM = "4";// 通过游戏平台登录的用户
	public static final int ACTION_TYPE_FB_GET_FRIEND = 26;// SNS平台获取好友列表
	public static final int ACTION_TYPE_FB_GET_MYINFO = 29;// SNS平台获取用户信息
	/**
	 * load login server ip function
	 * @return  ip
	 */
	private static native  String nativeGetLoginServerIP();
	/**
	 * load login server id function
	 * @return  id
	 */
	private static native String nativeGetLoginServerId();
	/**
	 * Reports a user action result to native code.
	 */ 
	private static native void nativeOnUserActionResult(String userClass,
			int action, String msg);

	public static String getLoginServerIP() {
		return nativeGetLoginServerIP();
	}
	public static String getLoginServerId() {
		return nativeGetLoginServerId();
	}

	/**
	 * Requests an access token.
	 * @param context The context of the user method
	 * @param parameters the request parameters
	 * @param listener receives the request result
	 */ 
	public static void  getAccessToken(Context context, Hashtable<String,String> parameters,
			SdkHttpListener listener){
		AccessTokenUtil.getAccessToken(context, parameters, listener);
	}

	/**
	 * Passes an action result to native code on the GL thread.
	 * @param userClass The user plugin reporting the result
	 * @param code The action code
	 * @param msg The result message
	 */
	public static void onActionResult(final InterfaceUser userClass,
			final int code, final String msg) {
		// Callers report from the main thread, SDK callbacks and Timer threads. Posting to the GL
		// thread gives native code one calling thread.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				String name = userClass.getClass().getName();
				// This gives the slash form of the class name, for example
				// "com.MelveVio.ewan2.tencent.UserKKKWan" becomes
				// "com/MelveVio/ewan2/tencent/UserKKKWan".
				name = name.replace('.', '/');
				System.out.println("userwrapper onActionResult callback" + name
						+ ",msg:" + msg);
				UserWrapper.nativeOnUserActionResult(name, code, msg);
			}
		};
		PluginWrapper.runOnGLThread(r);
	}

	/**
	 * Builds the login request data sent to the login server.
	 * Returns null if the data could not be built.
	 */
	public static JSONObject formatLoginRequestData(String sdkServerName, String token,
			String refreshToken, String pid, String userName, String loginType,
			String serverId, String time, String sign, String sessionId,
			String version, String tips, String extras) {
		JSONObject result = new JSONObject();
		try {
			String bigAppId = Wrapper.getChannelParm_r_big_app_id(sdkServerName);
			String sdkPlatform = Wrapper.getSDKParm_r_sdk_platform(sdkServerName);
			String sdkServerVersion = Wrapper
					.getSDKParm_r_login_rsdkserver_version(sdkServerName);
			String defaultServerId = UserWrapper.getLoginServerId();
			// putOpt skips null values, so null arguments leave their keys out rather than sending
			// JSON null.
			result.putOpt("token", token);
			result.putOpt("refresh_token", refreshToken);
			result.putOpt("pid", pid);
			result.putOpt("nickname", userName);
			result.putOpt("login_time", time);
			result.putOpt("sign", sign);
			result.putOpt("big_app_id", bigAppId);
			result.putOpt("sdk_platform", sdkPlatform);
			result.putOpt("rsdk_server_version", sdkServerVersion);
			result.putOpt("platform_sdk_data", sessionId);
			result.putOpt("user_type", loginType);
			// server_id comes from native code. The serverId argument is sent as custom_data, and
			// version, tips and extras go to ext1 to ext3.
			result.putOpt("server_id", defaultServerId);
			result.putOpt("custom_data", serverId);
			result.putOpt("ext1", version);
			result.putOpt("ext2", tips);
			result.putOpt("ext3", extras);
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException discards every field already added, and null is returned.
			result = null;
		}
		return result;
	}

	/**
	 *Method for hand callback data from server.
	 *@param retData the return data of success or failure 
	 */
	public static LoginCallbackDataInfo handlerLoginDataFromServer(
			String retData, ILoginCallback callback) {
		LoginCallbackDataInfo result = null;
		try {
			JSONObject data = new JSONObject(retData);
			// optString gives "" for a missing status, so a reply without one counts as a failure.
			String status = data.optString("status");
			if (status != null && status.equals("ok")) {
				// When status is "ok" but rsdk_ret is missing, null is returned and the callback
				// is never called.
				if (data.has("rsdk_ret")) {
					JSONObject rsdkRet = data.optJSONObject("rsdk_ret");
					result = LoginCallbackDataInfo.formatData(rsdkRet);
				}
			} else {
				// Failures always report code 0, and the message includes the full raw reply.
				callback.onFailed(0, "status fail,retData:" + retData);
			}
		} catch (JSONException e) {
			callback.onFailed(0, e.getMessage());
		}
		return result;
	}
}
