package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mogoo.appserver.MGBaseAbstract;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Both Mogoo adapters: MogooSdk (channel "mogoo360") and MogooSdk2 (channel "mogoo"). */
public class MogooSdkTest extends ChannelTestBase {
	@Before
	public void configure() {
		setting("COMMON_SDK_APP_ID", "1001");
		setting("COMMON_SDK_APP_KEY", "mgkey");
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_COMPLETE;
		MGBaseAbstract.paid = false;
		MGBaseAbstract.lastPayment = null;
		// MogooSdk2 keeps its user in a static field, reset here so no login survives into the
		// next test.
		MogooSdk2.userId = null;
	}

	private void login(String channel) {
		init(channel);
		// Takes the init result so that the next callback read is the login's.
		next();
		manager.login(activity, loginInfo);
		assertTrue(next().startsWith("login 0 "));
	}

	@Test
	public void initNeedsTheAppKey() {
		init("mogoo360");
		assertEquals("init 0 初始化成功", next());
		init("mogoo");
		assertEquals("init 0 初始化成功", next());
		setting("COMMON_SDK_APP_KEY", null);
		init("mogoo360");
		assertTrue(next().startsWith("init -1 "));
		init("mogoo");
		assertTrue(next().startsWith("init -1 "));
	}

	@Test
	public void loginCancelAndError() {
		login("mogoo360");
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_CANCEL;
		manager.switchAccount(activity, loginInfo);
		// On mogoo360 a cancelled switch reports -1, the same code as an error.
		assertTrue(next().startsWith("login -1 "));
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_ERROR;
		manager.login(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));

		init("mogoo");
		next();
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_COMPLETE;
		manager.switchAccount(activity, loginInfo);
		String login = next();
		assertTrue(login, login.contains("\"userId\":\"30001\"") && login.contains("\"channel\":\"mogoo\""));
		// After login lastCpSid holds the user id and "1"; after a role report further down it
		// holds the role's server s1.
		assertArrayEquals(new String[] { "30001", "1" }, MGBaseAbstract.lastCpSid);
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_CANCEL;
		manager.login(activity, loginInfo);
		// Unlike mogoo360, mogoo reports a cancel as code 2 and keeps -1 for errors.
		assertTrue(next().startsWith("login 2 "));
		MGBaseAbstract.loginResult = MGBaseAbstract.LOGIN_ERROR;
		manager.login(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
	}

	@Test
	public void chargeOrdersThenPays() {
		init("mogoo360");
		next();
		manager.showChargeView(activity, charge());
		assertTrue("not logged in", next().startsWith("charge -1 "));
		manager.login(activity, loginInfo);
		next();
		manager.showChargeView(activity, charge());
		// With paid false the pay ends as cancelled with -2, and the order request still reaches
		// the server.
		assertEquals("charge -2 支付取消", next());
		assertTrue(request("/commonsdk/order").contains("channel=mogoo360"));
		// The charge amount of 600 shows up at the SDK as paymoney "6".
		assertEquals("6", MGBaseAbstract.lastPayment.paymoney);
		assertEquals("30001", MGBaseAbstract.lastPayment.uid);
		MGBaseAbstract.paid = true;
		manager.showChargeView(activity, charge());
		assertEquals("charge 0 支付成功", next());

		login("mogoo");
		MGBaseAbstract.paid = false;
		MGBaseAbstract.lastPayment = null;
		manager.showChargeView(activity, charge());
		await("the payment", () -> MGBaseAbstract.lastPayment != null);
		assertEquals("hero", MGBaseAbstract.lastPayment.nickname);
		assertEquals("onMoGooError:not paid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleDataReachesServerAndSdk() {
		login("mogoo360");
		manager.sendExtendData(activity, role());
		assertTrue(request("/commonsdk/role").contains("uid=30001"));
		// Cleared so the second request() cannot match the mogoo360 role report.
		StandInServer.requests.clear();

		login("mogoo");
		manager.sendExtendDataRoleLevelUpdate(activity, role());
		String report = request("/commonsdk/role");
		assertTrue(report, report.matches(".*channel=mogoo, uid=30001, online_seconds=\\d, role_id=r1.*"));
		assertArrayEquals(new String[] { "30001", "s1" }, MGBaseAbstract.lastCpSid);
		// The role report runs on other threads; waiting for them to end keeps them out of the
		// next test.
		awaitReportThreadsEnded();
	}

	@Test
	public void exitGoesThroughLogout() {
		init("mogoo360");
		next();
		assertTrue(manager.logout(activity));
		// mogoo360 takes exit through logout and reports exit 0, while mogoo returns false from
		// both exit and hasExitView.
		assertTrue(manager.exit(activity));
		assertEquals("exit 0 退出", next());
		init("mogoo");
		next();
		assertFalse(manager.exit(activity));
		assertFalse(manager.hasExitView(activity));
	}
}
