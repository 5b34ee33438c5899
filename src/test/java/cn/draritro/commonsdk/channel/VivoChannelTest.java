/*
 * Runs the shared channel jobs on vivo, whose login and pay go through SDK activities: finishLogin
 * and finishPay run each started activity as the system would, and finishPay hands the pay
 * activity's result back to its VivoActivty host. It also checks which role reports reach vivo and
 * that destroy stops callbacks.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.VivoActivty;

import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;
import com.vivo.account.base.activity.PaymentActivity;

import org.junit.Test;

public class VivoChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "vivo";
	}

	String[] settings() {
		// Only VIVO_CP_ID is set; the shared init-without-settings test removes it by passing it
		// with a null value.
		return new String[] { "VIVO_CP_ID", "cp1" };
	}

	void account(String account) {
		VivoAccountManager.account = account;
	}

	void paid(boolean paid) {
		PaymentActivity.paid = paid;
	}

	void finishLogin() throws Exception {
		runStarted(activity, LoginActivity.class);
	}

	void finishPay() throws Exception {
		Activity host = runStarted(activity, VivoActivty.class);
		Activity pay = runStarted(host, PaymentActivity.class);
		// Delivers the pay result to the host, in the system's place.
		shadowOf(host).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
	}

	@Test
	public void levelZeroRoleGoesToVivo() throws Exception {
		login("p1");
		VivoAccountManager.lastRoleReport = null;
		manager.sendExtendData(activity, role("0"));
		request("/commonsdk/role");
		// The level-0 report can come later than the role request, so this polls for up to 500 ×
		// 10 ms.
		for (int i = 0; i < 500 && VivoAccountManager.lastRoleReport == null; i++) {
			Thread.sleep(10);
		}
		assertEquals("r1,0,server1,hero", VivoAccountManager.lastRoleReport);
		// a created role and a level-up reach vivo at once, whatever the level
		manager.sendExtendDataRoleCreate(activity, role("5"));
		assertEquals("r1,5,server1,hero", VivoAccountManager.lastRoleReport);
		manager.sendExtendDataRoleLevelUpdate(activity, role("6"));
		assertEquals("r1,6,server1,hero", VivoAccountManager.lastRoleReport);
	}

	@Test
	public void destroyStopsListening() throws Exception {
		manager.onDestroy(activity);
		manager.login(activity, null);
		finishLogin();
		shadowOf(Looper.getMainLooper()).idle();
		// After onDestroy the login's result never reaches the game's callback.
		assertTrue(results.isEmpty());
	}
}
