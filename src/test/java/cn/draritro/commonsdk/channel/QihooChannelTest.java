package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;

import com.qihoo.gamecenter.sdk.QihooGameSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QihooChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "360";
	}

	String[] settings() {
		return KEYS;
	}

	void account(String account) {
		QihooGameSdk.account = account;
	}

	void paid(boolean paid) {
		QihooGameSdk.paid = paid;
	}

	@Test
	public void userInfoTaskAfterTheTokenIsDropped() throws Exception {
		manager.login(activity, null);
		request("/commonsdk/userinfo");
		// Before the fetched user is handled, another login is cancelled, which drops the token.
		account(null);
		manager.switchAccount(activity, null);
		expect("login", 2);
		// The cancel reports 2 first; the earlier fetch, finishing after its token is gone, then
		// fails the login with -1 and a toast.
		expect("login", -1);
		assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
