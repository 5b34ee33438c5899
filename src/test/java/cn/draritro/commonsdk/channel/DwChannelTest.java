package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duwan.sdk.DWSDK;

import org.junit.Before;
import org.junit.Test;

public class DwChannelTest extends ChannelTestBase {
	@Before
	public void setUp() throws Exception {
		DWSDK.account = "dw_player";
		DWSDK.paid = false;
		init("dw", "COMMON_SDK_APP_ID", "dw1", "COMMON_SDK_APP_KEY", "dwkey");
		expect("init", 0);
	}

	@Test
	public void initWithoutKeysFails() throws Exception {
		init("dw", "COMMON_SDK_APP_KEY", null);
		expect("init", -1);
	}

	@Test
	public void loginReachesTheGame() throws Exception {
		manager.login(activity, null);
		expectLogin("dw_player");
		assertEquals("dw_player", LoginManager.openId);
		DWSDK.account = null;
		manager.login(activity, null);
		expect("login", -1);
	}

	@Test
	public void chargeIsUnpaidUnlessPaid() throws Exception {
		manager.login(activity, null);
		expectLogin("dw_player");
		manager.showChargeView(activity, charge());
		assertTrue(request("/commonsdk/order").contains("channel=dw, uid=dw_player"));
		expect("charge", -2);
		DWSDK.paid = true;
		manager.showChargeView(activity, charge());
		expect("charge", 0);
	}
}
