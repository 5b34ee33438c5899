package cn.draritro.commonsdk.channel;

import com.duwan.sdk.DWSDK;

public class DwChannelTest extends ChannelJobsTestBase {
	String channel() {
		return "dw";
	}

	String[] settings() {
		return KEYS;
	}

	void account(String account) {
		DWSDK.account = account;
	}

	void paid(boolean paid) {
		DWSDK.paid = paid;
	}

	/** DwLoginCallback takes a cancel the way of a failure (-1), which the login test runs. */
	Integer cancelCode() {
		return null;
	}
}
