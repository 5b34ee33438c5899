package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.mibetia.supersdk.SuperSdkTesting;

import com.cw.platform.open.CwPlatform;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ewan channel on the super SDK, whose partner is the cw platform. */
public class EwanPlatformTest extends ChannelTestBase {
	/**
	 * The user id expected after login is built from the String hash of "cwplayer", so it must
	 * stay in step with the userName that login() checks.
	 */
	private static final String OPEN_ID = "1057_cw" + Integer.toHexString("cwplayer".hashCode());
	private CwPlatform cw;

	@Before
	public void configure() throws Exception {
		SuperSdkTesting.setUp("wuhuyiwan");
		cw = CwPlatform.getInstance();
		setting("EWAN_APP_ID", "10086");
		setting("EWAN_PACKET_ID", "7");
		setting("EWAN_SIGN_KEY", "signkey");
		// The static openId is cleared so that a login from an earlier test does not carry over.
		EwanPlatform.openId = null;
	}

	private void login() {
		init("ewan");
		assertEquals("init 0 初始化成功", next());
		manager.login(activity, loginInfo);
		String login = next();
		assertTrue(login, login.startsWith("login 0 ") && login.contains("\"userId\":\"" + OPEN_ID + "\"")
				&& login.contains("\"userName\":\"cwplayer\"") && login.contains("\"channel\":\"ewan\""));
	}

	@Test
	public void initTakesTheAppIdOrFails() {
		setting("EWAN_APP_ID", null);
		init("ewan");
		assertEquals("init -1 初始化失败,获取参数失败", next());
		setting("EWAN_APP_ID", "10086");
		init("ewan");
		assertEquals("init 0 初始化成功", next());
		assertEquals("cw10086", cw.appId);
	}

	@Test
	public void loginCancelAndFailure() {
		login();
		CwPlatform.account = null;
		manager.login(activity, loginInfo);
		assertTrue(next().startsWith("login -1 "));
		CwPlatform.account = "frozen1";
		manager.login(activity, loginInfo);
		// The dialog comes up through the main looper, so await idles it until the latest alert
		// shows this message; only then can its positive button be clicked.
		await("the frozen alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "该账号已被冻结，请联系客服"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(next().startsWith("login -1 "));
	}

	@Test
	public void switchAccountAndTheNoticeToSwitch() {
		login();
		manager.switchAccount(activity, loginInfo);
		assertTrue(next().contains("\"userId\":\"" + OPEN_ID + "\""));
		cw.logoutInPlatformView();
		// A logout inside the platform view reaches the game as relogin code 4 and drops the user,
		// so the next charge fails with -1.
		assertEquals("relogin 4 切换账号成功", next());
		manager.showChargeView(activity, charge());
		assertTrue("no user after the notice", next().startsWith("charge -1 "));
	}

	@Test
	public void chargeOrdersThenPaysWithTheSuperSdk() {
		init("ewan");
		next();
		manager.showChargeView(activity, charge());
		assertTrue("not logged in", next().startsWith("charge -1 "));
		login();
		manager.showChargeView(activity, charge());
		// With paid unset the charge ends unfinished with -2; the order request is read after this
		// because request() waits on the server's list, not on the callbacks.
		assertEquals("charge -2 {\"statusCode\":-2,\"desc\":\"充值流程未完成\"}", next());
		assertTrue(request("/commonsdk/order").contains("channel=ewan, uid=" + OPEN_ID));
		// The pay cw records starts with server id s1 and an SO order number.
		assertTrue(cw.lastPay, cw.lastPay.matches("s1,SO\\d+,6,6060 gold"));
		CwPlatform.paid = true;
		manager.showChargeView(activity, charge());
		assertTrue(next().startsWith("charge 0 "));
	}

	@Test
	public void roleDataReachesServerAndSuperSdk() {
		login();
		manager.sendExtendDataRoleCreate(activity, role());
		assertTrue(request("/commonsdk/role").matches(".*channel=ewan, uid=" + OPEN_ID + ", online_seconds=\\d, role_id=r1.*"));
		assertEquals("2,s1,hero,3,create role", cw.lastGameData);
		request("/supersdk/collect");
	}

	@Test
	public void logoutAsksForTheGamesExitDialogAndLifecycleReachesTheSuperSdk() {
		login();
		manager.onPause(activity);
		assertFalse(cw.floatShown);
		manager.onResume(activity);
		assertTrue(cw.floatShown);
		assertFalse(manager.hasExitView(activity));
		assertTrue(manager.logout(activity));
		// Ewan has no exit view of its own, so logout reports exit code 2 for the game to show its
		// own confirm.
		assertEquals("exit 2 弹出游戏自带的退出确认框", next());
	}
}
