/*
 * Checks the "ccpay" channel adapter. It covers login and the analytics account it sets, ordering
 * and then paying by the SDK's pay status, role reports, and the logout broadcast, which asks the
 * game to log in again until the manager is destroyed.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.lion.ccpay.CCPaySdk;

import org.junit.Before;
import org.junit.Test;

public class CCPaySdkAdapterTest extends ChannelTestBase {
	/**
	 * The user ids live in statics, so they are cleared before each init. Otherwise a login from
	 * an earlier test would let a charge go through before this test logs in.
	 */
	@Before
	public void configure() {
		CCPaySdk.loginSucceeds = true;
		// Pay status "0002" leaves the payment unpaid (-1), while "0001" completes it (0).
		CCPaySdk.payStatus = "0002";
		CCPaySdkAdapter.userId = null;
		CommonBackLoginInfo.getInstance().userId = null;
		init("ccpay");
		assertEquals("init 0 初始化成功", next());
	}

	@Test
	public void loginReportsTheUserOrFailure() {
		manager.login(activity, loginInfo);
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userId\":\"50001\"")
				&& login.contains("\"userName\":\"ccplayer\"") && login.contains("\"channel\":\"ccpay\""));
		// Login sets DCAccount.account to the uid, and the logout broadcast clears it again.
		assertEquals("50001", DCAccount.account);
		CCPaySdk.loginSucceeds = false;
		manager.switchAccount(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
	}

	@Test
	public void chargeOrdersThenPays() {
		manager.showChargeView(activity, charge());
		assertTrue("no user, no order", next().startsWith("charge -1 "));
		manager.login(activity, loginInfo);
		next();
		manager.showChargeView(activity, charge());
		assertTrue("not paid", next().startsWith("charge -1 "));
		assertEquals("101", CCPaySdk.lastProductId);
		assertTrue(CCPaySdk.lastOrderId.startsWith("ccpay-50001-"));
		CCPaySdk.payStatus = "0001";
		manager.showChargeView(activity, charge());
		assertTrue(next().startsWith("charge 0 "));
	}

	@Test
	public void roleDataReachesTheServer() {
		manager.login(activity, loginInfo);
		next();
		manager.sendExtendDataRoleCreate(activity, role());
		// A role-create report sends an empty online_seconds.
		assertTrue(request("/commonsdk/role").contains("channel=ccpay, uid=50001, online_seconds=, role_id=r1"));
	}

	@Test
	public void logoutBroadcastAsksForReloginUntilDestroyed() {
		manager.login(activity, loginInfo);
		next();
		Intent logout = new Intent("CCPAY_LOGINOUT_ACTION").setPackage(activity.getPackageName());
		activity.sendBroadcast(logout);
		assertEquals("relogin 0 注销成功", next());
		assertNull(DCAccount.account);

		manager.onResume(activity);
		assertTrue(DCAgent.inSession);
		manager.onPause(activity);
		assertFalse(DCAgent.inSession);
		manager.onDestroy(activity);
		activity.sendBroadcast(logout);
		// The always-true condition only lets queued work run. Any result the destroyed adapter
		// still posted would therefore already be in results when they are checked.
		await("the looper run", () -> true);
		assertTrue(results.isEmpty());
	}
}
