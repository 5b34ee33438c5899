package cn.draritro.commonsdk.channel;

import com.duoku.platform.DkPlatform;

public class DuokuChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "duoku";
	}

	String[] settings() {
		return KEYS;
	}

	void account(String account) {
		DkPlatform.account = account;
	}

	void paid(boolean paid) {
		DkPlatform.paid = paid;
	}
}
