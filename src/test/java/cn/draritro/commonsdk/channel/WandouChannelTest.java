/*
 * Runs the shared channel job tests against the wandou channel. It names the channel, passes KEYS
 * as settings, and sets the account and paid flags on WandouGamesApi. It adds one test: after a
 * logout there is no player left to charge.
 */
package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertTrue;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import org.junit.Test;

public class WandouChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "wandou";
	}

	String[] settings() {
		return KEYS;
	}

	void account(String account) {
		WandouGamesApi.account = account;
	}

	void paid(boolean paid) {
		WandouGamesApi.paid = paid;
	}

	@Test
	public void logoutDropsThePlayer() throws Exception {
		login("p1");
		assertTrue(manager.logout(activity));
		// The logout is reported with 0, and the charge that follows expects -1, since no player
		// is logged in any more.
		expect("logout", 0);
		manager.showChargeView(activity, charge());
		expect("charge", -1);
	}
}
