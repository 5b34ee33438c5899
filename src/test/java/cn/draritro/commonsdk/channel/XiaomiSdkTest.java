/*
 * Checks the mi channel's init, login, charge, role report and entrance against MiCommplatform.
 * Each test sets MiCommplatform's static fields to pick the login and pay outcomes, then reads
 * them back to see what the channel handed over. configure resets those fields and
 * XiaomiSdk.loginAccount before every test, so no login carries over. Each test calls init and
 * takes its answer with next() before the step under test, because answers are read strictly in
 * order.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class XiaomiSdkTest extends ChannelTestBase {
	@Before
	public void configure() {
		// Init succeeds only with both settings; initTakesTheAppIdOrFails later clears the key to
		// see init fail.
		setting("MI_APP_ID", "2882303761517000000");
		setting("MI_APP_KEY", "5121700000000");
		MiCommplatform.loginCode = 0;
		// With this pay code a charge reports -2; chargeOrdersThenPays sets it to 0 to get a
		// charge report of 0.
		MiCommplatform.payCode = -18003;
		MiCommplatform.entranceAvailable = true;
		XiaomiSdk.loginAccount = null;
	}

	@Test
	public void initTakesTheAppIdOrFails() {
		init("mi");
		assertEquals("init 0 初始化成功", next());
		assertEquals("2882303761517000000", MiCommplatform.appInfo.appId);
		assertEquals(ScreenOrientation.horizontal, MiCommplatform.appInfo.orientation);

		// Without the app key, init reports -1. An unknown channel name also reports -1, with some
		// message after it.
		setting("MI_APP_KEY", null);
		init("mi");
		assertEquals("init -1 初始化失败", next());
		init("no such channel");
		assertTrue(next().startsWith("init -1 "));
	}

	@Test
	public void loginReportsTheAccountOrFailure() {
		init("mi");
		next();
		manager.login(activity, loginInfo);
		String login = next();
		assertTrue(login, login.startsWith("login 0 {"));
		assertTrue(login, login.contains("\"userId\":\"20001\"") && login.contains("\"userName\":\"miplayer\"")
				&& login.contains("\"channel\":\"mi\""));

		// Both -102 and -12 must end in a failed login, whether reached through switchAccount or
		// login.
		MiCommplatform.loginCode = -102;
		manager.switchAccount(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
		MiCommplatform.loginCode = -12;
		manager.login(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
	}

	@Test
	public void chargeOrdersThenPays() {
		init("mi");
		next();
		manager.showChargeView(activity, charge());
		// Before any login there is no uid to order with, so the charge fails at once with -1.
		assertTrue("not logged in", next().startsWith("charge -1 "));

		manager.login(activity, loginInfo);
		next();
		manager.showChargeView(activity, charge());
		assertTrue(next().startsWith("charge -2 "));
		// The order request carries the logged-in uid. The order id handed to the buy starts with
		// channel and uid, so its first nine characters are mi-20001-.
		assertTrue(request("/commonsdk/order").contains("uid=20001"));
		assertEquals("mi-20001-", MiCommplatform.lastBuy.cpOrderId.substring(0, 9));
		// The values built by charge() arrive at the buy as 6 miBi and cpUserInfo cp-order-1.
		assertEquals(6, MiCommplatform.lastBuy.miBi);
		assertEquals("cp-order-1", MiCommplatform.lastBuy.cpUserInfo);

		MiCommplatform.payCode = 0;
		manager.showChargeView(activity, charge());
		assertTrue(next().startsWith("charge 0 "));

		// With the server stopped no order can be placed, so the charge fails with -1 before any
		// pay step.
		StandInServer.stop();
		manager.showChargeView(activity, charge());
		assertTrue("no order", next().startsWith("charge -1 "));
	}

	@Test
	public void roleDataReachesTheServer() {
		init("mi");
		next();
		manager.login(activity, loginInfo);
		next();
		manager.sendExtendDataRoleCreate(activity, role());
		String report = request("/commonsdk/role");
		// online_seconds must be a single digit, because the role report follows the login within
		// seconds.
		assertTrue(report, report.matches(".*channel=mi, uid=20001, online_seconds=\\d, role_id=r1.*"));
		// Waits for the report threads, so none of them outlives the test.
		awaitReportThreadsEnded();
	}

	@Test
	public void entranceOpensThePageOrToasts() {
		init("mi");
		next();
		assertTrue(manager.openEntrance(activity));
		// An available entrance starts an activity with the SHOW_ACTIVITY action.
		assertEquals("com.xiaomi.sdk.window.SHOW_ACTIVITY",
				shadowOf(activity).getNextStartedActivity().getAction());

		// When the entrance is unavailable, openEntrance still returns true. It starts no activity
		// and shows the toast instead.
		MiCommplatform.entranceAvailable = false;
		assertTrue(manager.openEntrance(activity));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("入口不可用,请升级小米游戏安全插件到最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(manager.hasExitView(activity));
	}
}
