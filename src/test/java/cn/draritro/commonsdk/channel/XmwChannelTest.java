/*
 * Runs the shared channel job tests against the xmwan channel, using XmwMatrix's account and paid
 * flags. It also checks that init fails with null settings. With a user-info URL under /none, init
 * passes but login fails.
 */
package cn.draritro.commonsdk.channel;

import com.xmwsdk.control.XmwMatrix;

import org.junit.Test;

public class XmwChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "xmwan";
	}

	String[] settings() {
		return new String[] { "XMW_APP_ID", "x1", "REAL_LAUNCH_ACTIVITY", "game.Main" };
	}

	void account(String account) {
		XmwMatrix.account = account;
	}

	void paid(boolean paid) {
		XmwMatrix.paid = paid;
	}

	@Test
	public void initAndUserInfoFailures() throws Exception {
		// Null settings make init report -1.
		manager.init(activity, null, callBack);
		expect("init", -1);
		// The user-info URL is only used at login, so init still reports 0 and the following login
		// reports -1.
		init(channel(), "XMW_USER_INFO_URL", "http://127.0.0.1:18931/none");
		expect("init", 0);
		manager.login(activity, null);
		expect("login", -1);
	}
}
