/*
 * Drives the activity-based channels end to end. The manager starts the channel activity from the
 * game activity, and the test builds that activity from the started intent. The test then answers
 * the screen the activity opens for a result and reads the callback through next(). Payments need
 * a login first, and each order id starts with "<channel>-<uid>-". Static state in the helpers and
 * channel SDKs is reset before each test, since it would otherwise carry over between tests.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.draritro.commonsdk.AnJuBaoActivity;
import cn.draritro.commonsdk.MoMoActivity;
import cn.draritro.commonsdk.YouZiSDKActivity;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;
import com.ajb.game.sdk.AuthorizationActivity;
import com.ajb.game.sdk.pay.PayMentActivity;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.trade.MDKTradeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The channels whose SDK runs in an activity of their own: AnJuBao ("ajb"), MoMo ("momo") and
 * YouZi ("youzi"). The outside screens those activities open are fed their results.
 */
public class ChannelActivitiesTest extends ChannelTestBase {
	@Before
	public void configure() {
		// The app id reaches the youzi login screen as the int extra appid. Without the key, the
		// youzi init fails.
		setting("COMMON_SDK_APP_ID", "1001");
		setting("COMMON_SDK_APP_KEY", "yzkey");
		CommonBackLoginInfo.getInstance().userId = null;
		GameUserHelper.gameUserData = null;
		AccountHelper.username = null;
		// MoMoActivity.isActive and MDKMomo.active are static flags that moMoForegroundNotices
		// checks, so both start false.
		MoMoActivity.isActive = false;
		MDKMomo.active = false;
	}

	/** Waits for the activity that the game starts next and runs it with that intent. */
	private <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
		// Each round idles the main looper so that posted work can run, then sleeps. After 500
		// rounds of 10 ms, about five seconds, the method gives up.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				assertEquals(type.getName(), intent.getComponent().getClassName());
				// setup() takes the activity through create, start and resume, and by then it has
				// opened its screen.
				return Robolectric.buildActivity(type, intent).setup();
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing started");
	}

	/** The intent of the screen that the channel activity opened for a result. */
	private static Intent opened(Activity channelActivity) {
		shadowOf(channelActivity).getNextStartedActivity();
		return shadowOf(channelActivity).getNextStartedActivityForResult().intent;
	}

	/** Feeds the result of the screen that the channel activity opened; gives that screen's intent. */
	private static Intent answer(Activity channelActivity, int resultCode, Intent data) {
		Intent screen = opened(channelActivity);
		// receiveResult hands that screen's request code, with the given result code and data, to
		// the channel activity's onActivityResult.
		shadowOf(channelActivity).receiveResult(screen, resultCode, data);
		return screen;
	}

	/**
	 * The amount is in hundredths: 650 gives the ajb price 6.5 and the youzi cost 6, with the
	 * fraction dropped.
	 */
	private static CommonSdkChargeInfo charge(int amount, String serverId) {
		CommonSdkChargeInfo info = charge();
		info.setAmount(amount);
		info.setServerId(serverId);
		return info;
	}

	private void ajbLogin() throws Exception {
		manager.login(activity, loginInfo);
		AnJuBaoActivity ajb = started(AnJuBaoActivity.class).get();
		Intent screen = answer(ajb, SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS, null);
		assertEquals(AuthorizationActivity.class.getName(), screen.getComponent().getClassName());
		// A successful authorization on the AuthorizationActivity screen finishes the channel
		// activity and hands control back to the game.
		assertTrue(ajb.isFinishing());
	}

	@Test
	public void anJuBaoAuthorization() throws Exception {
		init("ajb");
		assertEquals("init 0 初始化成功", next());
		ajbLogin();
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userId\":\"10001\"")
				&& login.contains("\"channel\":\"ajb\""));

		manager.switchAccount(activity, loginInfo);
		answer(started(AnJuBaoActivity.class).get(), SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL, null);
		assertTrue(next().startsWith("login -1 "));

		manager.login(activity, loginInfo);
		// A secondary authorization also logs in. That login reports the game user to the server
		// and stores a wallet whose present total is 0.
		answer(started(AnJuBaoActivity.class).get(),
				SdkConfig.GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS, null);
		assertTrue(next().startsWith("login 0 "));
		assertTrue(request("/commonsdk/gameuser").contains("uid=10001"));
		assertEquals(0, GameUserHelper.gameUserData.getWallet().getPresent_total());
	}

	@Test
	public void anJuBaoPay() throws Exception {
		init("ajb");
		next();
		manager.showChargeView(activity, charge(650, "s1"));
		assertTrue("not logged in", next().startsWith("charge -1 "));

		ajbLogin();
		next();
		// The server's wallet of 30 for user 10001 reaches the payment screen as gameCurrency.
		StandInServer.gameWallets.put("10001", 30);
		manager.showChargeView(activity, charge(650, "s1"));
		AnJuBaoActivity ajb = started(AnJuBaoActivity.class).get();
		// The payment screen opens at once with the price, wallet, product id and order id. A
		// result from it with data, even an empty intent, counts as paid (0). Null data with the
		// same code counts as cancelled (-2).
		Intent pay = answer(ajb, 0, new Intent());
		assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(6.5f, pay.getFloatExtra("productPrice", 0), 0);
		assertEquals(30, pay.getIntExtra("gameCurrency", -1));
		assertEquals(101, pay.getIntExtra("pid", 0));
		assertTrue(pay.getStringExtra("userDefined").startsWith("ajb-10001-"));
		assertTrue(next().startsWith("charge 0 "));

		manager.showChargeView(activity, charge(650, "s1"));
		answer(started(AnJuBaoActivity.class).get(), 0, null);
		assertTrue(next().startsWith("charge -2 "));
	}

	@Test
	public void moMoLogin() throws Exception {
		init("momo");
		assertEquals("init 0 初始化成功", next());
		manager.login(activity, loginInfo);
		answer(started(MoMoActivity.class).get(), Activity.RESULT_CANCELED, null);
		assertTrue(next().startsWith("login -1 "));

		manager.login(activity, loginInfo);
		MoMoActivity momo = started(MoMoActivity.class).get();
		assertEquals(MDKMomo.AUTH_REQUEST, shadowOf(momo).peekNextStartedActivityForResult().requestCode);
		answer(momo, Activity.RESULT_OK, null);
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userId\":\"momo10001\"")
				&& login.contains("\"channel\":\"momo\""));
		assertTrue(momo.isFinishing());
	}

	@Test
	public void moMoForegroundNotices() throws Exception {
		init("momo");
		next();
		manager.login(activity, loginInfo);
		ActivityController<MoMoActivity> momo = started(MoMoActivity.class);
		assertTrue(MDKMomo.active);
		// Pausing and stopping alone keep the SDK active, because the app process still counts as
		// being in the foreground.
		momo.pause().stop();
		assertTrue("still in the foreground", MDKMomo.active);

		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), 1, null);
		// Marking the process as cached makes the next stop see the app as in the background, so
		// both the SDK and the activity turn inactive.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(process));
		momo.restart().resume().pause().stop();
		assertFalse(MDKMomo.active);
		assertFalse(MoMoActivity.isActive);
	}

	@Test
	public void moMoPay() throws Exception {
		init("momo");
		next();
		manager.login(activity, loginInfo);
		answer(started(MoMoActivity.class).get(), Activity.RESULT_OK, null);
		next();
		manager.showChargeView(activity, charge(600, "s1"));
		MoMoActivity momo = started(MoMoActivity.class).get();
		// The pay intent is kept so that each later result case runs in a fresh activity built
		// from it.
		Intent payIntent = momo.getIntent();
		// The opened screen is MDKTradeActivity, and a result carrying trade_number counts as
		// paid.
		Intent trade = answer(momo, Activity.RESULT_OK, new Intent().putExtra("trade_number", "t1"));
		assertEquals(MDKTradeActivity.class.getName(), trade.getComponent().getClassName());
		assertEquals("101", trade.getStringExtra("product_id"));
		assertTrue(trade.getStringExtra("trade_extendnumber").startsWith("momo-momo10001-"));
		assertTrue(next().startsWith("charge 0 "));

		// On the trade screen, result code 0 means given up. Code 40323 with iep "-1" shows a
		// toast and waits without any callback. Code 40323 with iep "2", and code 40500, both
		// count as cancelled (-2).
		answer(Robolectric.buildActivity(MoMoActivity.class, payIntent).setup().get(), 0, null);
		assertTrue("given up", next().startsWith("charge -2 "));
		answer(Robolectric.buildActivity(MoMoActivity.class, payIntent).setup().get(), 40323,
				new Intent().putExtra("iep", "-1"));
		assertEquals("等待好友支付结果", ShadowToast.getTextOfLatestToast());
		answer(Robolectric.buildActivity(MoMoActivity.class, payIntent).setup().get(), 40323,
				new Intent().putExtra("iep", "2"));
		assertTrue("failed", next().startsWith("charge -2 "));
		answer(Robolectric.buildActivity(MoMoActivity.class, payIntent).setup().get(), 40500, null);
		assertTrue("failed", next().startsWith("charge -2 "));
		// An empty results list confirms that the waiting case sent no callback.
		assertTrue(results.isEmpty());
	}

	private void youZiLogin(String username) throws Exception {
		manager.login(activity, loginInfo);
		YouZiSDKActivity yz = started(YouZiSDKActivity.class).get();
		// The channel activity opens the login screen with the app id and nocache false, and the
		// username that screen returns becomes the login.
		Intent screen = answer(yz, Activity.RESULT_OK, new Intent().putExtra("username", username));
		assertEquals("com.u7u7.api.g.GameApiLoginActivity", screen.getComponent().getClassName());
		assertEquals(1001, screen.getIntExtra("appid", 0));
		assertFalse(screen.getBooleanExtra("nocache", true));
		assertTrue(yz.isFinishing());
	}

	@Test
	public void youZiLoginAndRelogin() throws Exception {
		init("youzi");
		assertEquals("init 0 初始化成功", next());
		youZiLogin("yzplayer");
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userName\":\"yzplayer\""));
		manager.sendExtendData(activity, role());
		assertTrue(request("/commonsdk/role").contains("uid=yzplayer"));

		manager.switchAccount(activity, loginInfo);
		// switchAccount opens the same screen with nocache true. An empty username from it fails
		// the login (-1).
		Intent screen = answer(started(YouZiSDKActivity.class).get(), Activity.RESULT_OK,
				new Intent().putExtra("username", ""));
		assertTrue(screen.getBooleanExtra("nocache", false));
		assertTrue(next().startsWith("login -1 "));
		manager.switchAccount(activity, loginInfo);
		answer(started(YouZiSDKActivity.class).get(), Activity.RESULT_CANCELED, null);
		// Status 2 is the code that KKKWanWrapper.loginOnFinish turns into
		// ACTION_RET_LOGIN_CANCEL.
		assertEquals("login 2 登陆返回", next());

		// With the key set to null, the next youzi init fails with -1.
		setting("COMMON_SDK_APP_KEY", null);
		init("youzi");
		assertTrue(next().startsWith("init -1 "));
	}

	@Test
	public void youZiPay() throws Exception {
		init("youzi");
		next();
		youZiLogin("yzplayer");
		next();
		manager.showChargeView(activity, charge(650, "s1"));
		Intent pay = opened(started(YouZiSDKActivity.class).get());
		assertEquals("com.u7u7.api.g.GameApiMainActivity", pay.getComponent().getClassName());
		// The server id "s1" yields this fixed sid, while a numeric id such as "12" is passed on
		// as it is.
		assertEquals(1106001001, pay.getIntExtra("sid", 0));
		assertEquals(6, pay.getIntExtra("cost", 0));
		assertEquals("yzplayer", pay.getStringExtra("username"));
		assertTrue(pay.getStringExtra("ordernumber").startsWith("youzi-yzplayer-"));

		manager.showChargeView(activity, charge(600, "12"));
		pay = opened(started(YouZiSDKActivity.class).get());
		assertEquals(12, pay.getIntExtra("sid", 0));
	}
}
