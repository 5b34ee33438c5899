package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nearme.gamecenter.open.api.GameCenterSDK;

import org.junit.Test;

public class OppoChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "oppo";
	}

	String[] settings() {
		return KEYS;
	}

	void account(String account) {
		GameCenterSDK.account = account;
	}

	void paid(boolean paid) {
		GameCenterSDK.paid = paid;
	}

	/** A login that the oppo SDK fails reaches the game as a failed login (OppoLoginCallback). */
	Integer cancelCode() {
		return -1;
	}

	void roleReported() {
		// The level-5 role reaches the SDK as role id, name, level and server id, joined by
		// commas.
		assertEquals("r1,hero,5,s1", GameCenterSDK.lastRoleReport);
	}

	@Test
	public void userInfoAfterLogin() throws Exception {
		login("p1");
		assertEquals("p1", OppoSdk.userInfo.username);
		account("");
		manager.switchAccount(activity, null);
		expect("login", -1);
		// A failed switch clears the user kept from the earlier login.
		assertNull(OppoSdk.userInfo);
	}
}
