/*
 * Tests the user plugin UserKKKWan through init, login, logout, account switch, exit, toolbar,
 * role reporting and channel ids, across channel SDKs chosen by the COMMON_SDK_CHANNEL setting.
 * Each action's outcome comes back as a "code msg" string through next(), and server calls are
 * read with request(). KKKWanWrapper keeps the init and relogin flags statically, and tests read
 * them right after each step.
 */
package com.MelveVio.ewan2.tencent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.mibetia.supersdk.SuperSdkTesting;

import com.cw.platform.open.CwPlatform;
import com.lion.ccpay.CCPaySdk;
import com.mogoo.appserver.MGBaseAbstract;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class UserKKKWanTest extends PluginTestBase {
	@Test
	public void initOfflineRetriesThenReportsTheSdkInit() {
		// Offline init shows a non-cancelable dialog and reports nothing. Once the network is
		// restored, the negative button retries init, which then reports code 0.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		user = new UserKKKWan(activity);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络异常", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(results.isEmpty());

		shadowOf(cm).setActiveNetworkInfo(network);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("0 初始化成功", next());
		assertTrue(KKKWanWrapper.isInited());

		// Removing MI_APP_KEY makes init fail with code 1 and clears the shared init flag.
		setting("MI_APP_KEY", null);
		new UserKKKWan(activity);
		assertEquals("1 初始化失败", next());
		assertFalse(KKKWanWrapper.isInited());
	}

	@Test
	public void loginGoesThroughTheChannelAndTheLoginServer() {
		login();
		// The login server gets the channel uid as pid, the nickname, fixed app, user type and
		// version fields, and the channel inside a JSON value.
		String server = request("/plugin/login");
		assertTrue(server, server.contains("pid=20001") && server.contains("nickname=miplayer")
				&& server.contains("big_app_id=kkkwan_app") && server.contains("user_type=1")
				&& server.contains("rsdk_server_version=v2") && server.contains("\"channel\":\"mi\""));
		assertEquals("20001", user.getUserID());
		// The prefixed id is the channel uid with "kkkwan_" in front.
		assertEquals("kkkwan_20001", user.getUserIDWithPrefix());
		assertTrue(user.isLogined());
		user.destroy();

		// relogin: the platform drops the account (CCPay's logout broadcast), the next login switches
		setting("COMMON_SDK_CHANNEL", "ccpay");
		// On ccpay, the logout broadcast reports code 15 and sets the relogin flag. The next login
		// clears that flag and reports the new uid 50002.
		CCPaySdk.userId = "50001";
		login();
		activity.sendBroadcast(new Intent("CCPAY_LOGINOUT_ACTION").setPackage(activity.getPackageName()));
		assertEquals("15 注销成功", next());
		assertFalse(user.isLogined());
		assertTrue(KKKWanWrapper.getIsReLogin());
		CCPaySdk.userId = "50002";
		user.login();
		assertTrue(next().startsWith("2 {\"uid\":\"50002\""));
		assertFalse(KKKWanWrapper.getIsReLogin());
		assertEquals("50002", user.getUserID());
	}

	@Test
	public void loginFailsWithoutInitChannelOrServer() {
		setting("MI_APP_KEY", null);
		user = new UserKKKWan(activity);
		assertEquals("1 初始化失败", next());
		user.login();
		assertEquals("1 inited fail!", next());

		setting("MI_APP_KEY", "5121700000000");
		initUser();
		// Login code -102 gives code 5. Pointing r_login_url at the role endpoint gives 5 with the
		// reply quoted, since it lacks a success status.
		MiCommplatform.loginCode = -102;
		user.login();
		assertTrue(next().startsWith("5 {"));
		MiCommplatform.loginCode = 0;
		setting("kkkwan.r_login_url", "http://127.0.0.1:18931/commonsdk/role");
		user.login();
		assertEquals("5 status fail,retData:{\"code\":0}", next());
		// With the server stopped, the result is 5 "login server error". The URL is then restored
		// for later logins.
		StandInServer.stop();
		user.login();
		assertEquals("5 login server error", next());
		assertFalse(user.isLogined());
		setting("kkkwan.r_login_url", "http://127.0.0.1:18931/plugin/login");
		user.destroy();

		setting("COMMON_SDK_CHANNEL", "mogoo");
		setting("COMMON_SDK_APP_ID", "1001");
		setting("COMMON_SDK_APP_KEY", "mgkey");
		// A cancelled mogoo login gives code 6. loginResult is static, so it is reset to complete
		// afterwards.
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_CANCEL;
		initUser();
		user.login();
		assertTrue(next().startsWith("6 {"));
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_COMPLETE;
	}

	@Test
	public void logoutAndAccountSwitchRelogin() {
		initUser();
		// accountSwitch before any login reports code 16 with the text "null".
		user.accountSwitch();
		assertEquals("16 null", next());

		login();
		request("/plugin/login");
		// Logout with the channel now holding a different account logs in again at once, reporting
		// code 2 for uid 20002 and sending pid=20002 to the login server.
		MiCommplatform.account = new MiAccountInfo(20002L, "second");
		user.logout();
		assertTrue(next().startsWith("2 {\"uid\":\"20002\""));
		assertTrue(request("/plugin/login").contains("pid=20002"));
		assertEquals("20002", user.getUserID());
	}

	@Test
	public void exitToolbarSupportDestroyAndChannelIds() {
		// The platform id is read at construction: setting 38 afterwards leaves it at 15 until
		// destroy, after which 38 is returned.
		setting("COMMON_SDK_PLATFORM_ID", "15");
		user = new UserKKKWan(activity);
		assertEquals("mi", user.getChannelId());
		assertEquals("15", user.getPlatformChannelId());
		assertEquals("kkkwan_custom", user.getPlatformCustomChannelId());
		assertEquals("0 初始化成功", next());
		setting("COMMON_SDK_PLATFORM_ID", "38");
		assertEquals("15", user.getPlatformChannelId());
		assertEquals("mi", user.getChannelId());

		assertFalse(user.isSupportFunction("exit"));
		assertFalse(user.isSupportFunction("sinaExit"));
		assertTrue(user.isSupportFunction("accountSwitch"));
		assertFalse(user.isSupportFunction("pay"));
		// exit and sinaExit both report 12 "exit" on Mi, although neither is listed as supported.
		user.exit();
		assertEquals("12 exit", next());
		user.sinaExit();
		assertEquals("12 exit", next());

		// On Mi, showToolBar starts an activity with the Xiaomi window action.
		user.showToolBar(1);
		assertEquals("com.xiaomi.sdk.window.SHOW_ACTIVITY", shadowOf(activity).getNextStartedActivity().getAction());
		user.hideToolBar();

		user.destroy();
		assertFalse(KKKWanWrapper.isInited());
		assertEquals("38", user.getPlatformChannelId());

		// On mogoo360, exit reports code 12 with a different message.
		setting("COMMON_SDK_CHANNEL", "mogoo360");
		setting("COMMON_SDK_APP_ID", "1001");
		setting("COMMON_SDK_APP_KEY", "mgkey");
		user = new UserKKKWan(activity);
		next();
		user.exit();
		assertEquals("12 退出", next());
	}

	@Test
	public void roleDataByLogType() {
		login();
		// logType 9 sends no report; 0, 1 and 2 each send one /commonsdk/role request.
		for (String logType : new String[] { "9", "0", "1", "2" }) {
			GameUserInfo info = new GameUserInfo();
			info.logType = logType;
			info.gameUserID = "role" + logType;
			info.gameUserName = "hero";
			info.level = "3";
			info.zoneID = "s1";
			info.zoneName = "zone 1";
			user.setGameUserInfo(info);
		}
		// The three reports are joined so the checks hold whatever order they arrive in.
		String reports = request("/commonsdk/role") + request("/commonsdk/role") + request("/commonsdk/role");
		for (String logType : new String[] { "0", "1", "2" }) {
			assertTrue(reports, reports.contains("uid=20001, online_seconds=0, role_id=role" + logType
					+ ", role_name=hero, role_level=3, server_id=s1, server_name=zone 1, user_money=none"));
		}
		assertFalse(StandInServer.requests.toString().contains("role9"));
	}

	@Test
	public void theEwanChannelOnTheSuperSdk() throws Exception {
		// On the ewan channel through the super SDK, the user id is "1057_cw" plus the hex
		// hashCode of the account name. That id also appears as uid in the charge.
		SuperSdkTesting.setUp("wuhuyiwan");
		setting("COMMON_SDK_CHANNEL", "ewan");
		login();
		String openId = "1057_cw" + Integer.toHexString("cwplayer".hashCode());
		assertEquals(openId, user.getUserID());
		new IAPOnlineKKKWan(activity).payForProduct(IAPOnlineKKKWanTest.product("6", null));
		assertEquals("pay 2 {\"statusCode\":-2,\"desc\":\"充值流程未完成\"}", next());
		assertTrue(request("/commonsdk/order").contains("channel=ewan, uid=" + openId));

		// Logout from the platform view reports 15 and sets the relogin flag, and the next login
		// returns the same open id.
		CwPlatform.getInstance().logoutInPlatformView();
		assertEquals("15 切换账号成功", next());
		assertTrue(KKKWanWrapper.getIsReLogin());
		user.login();
		assertTrue(next().startsWith("2 {\"uid\":\"" + openId));

		// On this channel, exit reports code 11 and leaves the exit confirm dialog to the game.
		user.exit();
		assertEquals("11 弹出游戏自带的退出确认框", next());
	}
}
