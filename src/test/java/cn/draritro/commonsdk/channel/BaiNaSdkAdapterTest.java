/*
 * Checks the "bn" channel adapter through the manager. Every callback reaches the test through
 * next() as "<step> <status> <text>". The static switches on BNSDK decide how the channel SDK
 * answers.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baina.sdk.BNSDK;

import org.junit.Before;
import org.junit.Test;

public class BaiNaSdkAdapterTest extends ChannelTestBase {
	/**
	 * BNSDK's switches are static and outlive a test, so each test starts with a login that
	 * succeeds and orderType 0.
	 */
	@Before
	public void configure() {
		BNSDK.cancelLogin = false;
		BNSDK.orderType = 0;
	}

	@Test
	public void initNeedsTheInitInfo() {
		init("bn");
		assertEquals("init 0 初始化成功", next());
		assertEquals(1, BNSDK.orientation);
		manager.init(activity, null, callBack);
		assertTrue(next().startsWith("init -1 "));
	}

	@Test
	public void loginGivesTheUidAndSignOrCancels() {
		init("bn");
		next();
		manager.login(activity, loginInfo);
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userId\":\"40001\"")
				&& login.contains("\"userName\":\"sign-40001\"") && login.contains("\"channel\":\"bn\""));
		BNSDK.cancelLogin = true;
		// switchAccount runs the same login, so a cancelled login reports status -1 here rather
		// than a separate cancel code.
		manager.switchAccount(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
	}

	@Test
	public void chargeOrdersThenPaysByFinishType() {
		init("bn");
		next();
		manager.showChargeView(activity, charge());
		assertTrue("not logged in", next().startsWith("charge -1 "));
		manager.login(activity, loginInfo);
		next();
		manager.showChargeView(activity, charge());
		// With orderType 0 the payment counts as cancelled (-2), and the order has already been
		// placed on the server.
		assertTrue("cancelled", next().startsWith("charge -2 "));
		assertTrue(request("/commonsdk/order").contains("channel=bn, uid=40001"));
		assertTrue(BNSDK.lastOrderId.startsWith("bn-40001-"));
		assertEquals(6, BNSDK.lastAmount);
		// orderType 199 is read as an error (-1), and 100 as a payment made (0).
		BNSDK.orderType = 199;
		manager.showChargeView(activity, charge());
		assertTrue("error", next().startsWith("charge -1 "));
		BNSDK.orderType = 100;
		manager.showChargeView(activity, charge());
		assertTrue(next().startsWith("charge 0 "));
	}

	@Test
	public void roleDataReachesTheServer() {
		init("bn");
		next();
		manager.login(activity, loginInfo);
		next();
		manager.sendExtendData(activity, role());
		String report = request("/commonsdk/role");
		// The pattern \\d allows a single digit, so the report must come within ten seconds of the
		// login.
		assertTrue(report, report.matches(".*channel=bn, uid=40001, online_seconds=\\d, role_id=r1.*"));
	}
}
