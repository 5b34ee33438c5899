package cn.draritro.commonsdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The jobs every channel has, run from CommonSdkManger with the channel configured: the game's
 * side is a CommonSdkCallBack that records each result as "kind code desc"; each subclass names
 * its channel, its settings, and how a test sets its SDK stand-in's account and payment.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelJobsTestBase {
	final CommonSdkManger manager = CommonSdkManger.getInstance();
	final List<String> results = new CopyOnWriteArrayList<>();
	Activity activity;

	final CommonSdkCallBack callBack = new CommonSdkCallBack() {
		public void initOnFinish(String desc, int code) { results.add("init " + code + " " + desc); }
		public void loginOnFinish(String desc, int code) { results.add("login " + code + " " + desc); }
		public void chargeOnFinish(String desc, int code) { results.add("charge " + code + " " + desc); }
		public void logoutOnFinish(String desc, int code) { results.add("logout " + code + " " + desc); }
		public void ReloginOnFinish(String desc, int code) { results.add("relogin " + code + " " + desc); }
		public void exitViewOnFinish(String desc, int code) { results.add("exit " + code + " " + desc); }
	};

	static final String[] KEYS = { "COMMON_SDK_APP_ID", "a1", "COMMON_SDK_APP_KEY", "k1" };

	abstract String channel();

	abstract String[] settings();

	/** Sets the account the SDK stand-in signs in: null cancels, "" fails. */
	abstract void account(String account);

	abstract void paid(boolean paid);

	/** The code of a cancelled login; null when the channel reports none. */
	Integer cancelCode() {
		return 2;
	}

	/** Plays the SDK screens that a login starts. */
	void finishLogin() throws Exception {
	}

	/** Plays the SDK screens that a pay starts. */
	void finishPay() throws Exception {
	}

	/** Checks what the SDK itself got of a role report. */
	void roleReported() throws Exception {
	}

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	@Before
	public void setUpActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		StandInServer.requests.clear();
	}

	@Before
	public void setUpChannel() throws Exception {
		account("p1");
		paid(false);
		init(channel(), settings());
		expect("init", 0);
	}

	@Test
	public void initWithoutSettingsFails() throws Exception {
		init(channel(), settings()[0], null);
		expect("init", -1);
	}

	@Test
	public void login() throws Exception {
		login("p1");
		account(null);
		manager.login(activity, null);
		finishLogin();
		if (cancelCode() != null) {
			expect("login", cancelCode());
		}
		account("");
		manager.login(activity, null);
		finishLogin();
		expect("login", -1);
	}

	@Test
	public void switchAccount() throws Exception {
		login("p1");
		account("p2");
		manager.switchAccount(activity, null);
		finishLogin();
		expectLogin("p2");
	}

	@Test
	public void chargeIsUnpaidUnlessPaid() throws Exception {
		// Nobody signed in: no order, a failed charge.
		account(null);
		manager.switchAccount(activity, null);
		manager.showChargeView(activity, charge());
		expect("charge", -1);
		results.clear();
		login("p1");
		manager.showChargeView(activity, charge());
		assertTrue(request("/commonsdk/order").contains("channel=" + channel() + ", uid=p1"));
		finishPay();
		expect("charge", -2);
		paid(true);
		manager.showChargeView(activity, charge());
		finishPay();
		expect("charge", 0);
	}

	@Test
	public void roleReport() throws Exception {
		login("p1");
		manager.sendExtendData(activity, role("5"));
		assertTrue(request("/commonsdk/role").contains("channel=" + channel() + ", uid=p1"));
		roleReported();
		ChannelTestBase.awaitReportThreadsEnded();
	}

	void login(String account) throws Exception {
		account(account);
		manager.login(activity, null);
		finishLogin();
		expectLogin(account);
	}

	/** Sets (or with null removes) an app setting. */
	void set(String name, String value) throws Exception {
		Bundle meta = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		if (value == null) {
			meta.remove(name);
		} else {
			meta.putString(name, value);
		}
	}

	/** Configures the channel with the settings given as name, value pairs, and inits it. */
	void init(String channel, String... settings) throws Exception {
		set("COMMON_SDK_CHANNEL", channel);
		for (int i = 0; i < settings.length; i += 2) {
			set(settings[i], settings[i + 1]);
		}
		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLandScape(true);
		manager.init(activity, initInfo, callBack);
	}

	/** Waits for the next result of a kind and checks its code; returns its text. */
	String expect(String kind, int code) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String result : results) {
				if (result.startsWith(kind + " ")) {
					results.remove(result);
					assertEquals(kind + " " + code, result.substring(0, result.indexOf(' ', kind.length() + 1)));
					return result;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no " + kind + " result; have " + results);
	}

	/** Waits for the login result and checks that it is the user's. */
	void expectLogin(String userId) throws InterruptedException {
		assertTrue(expect("login", 0).contains("\"userId\":\"" + userId + "\""));
	}

	/** Waits for a request on a path of the stand-in server; returns it. */
	String request(String path) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			for (String request : StandInServer.requests) {
				if (request.startsWith(path)) {
					StandInServer.requests.remove(request);
					return request;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no request on " + path + "; have " + StandInServer.requests);
	}

	CommonSdkChargeInfo charge() {
		CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		info.setProductId("1");
		info.setProductName("gem");
		info.setAmount(600);
		info.setRate(10);
		info.setRoleId("r1");
		return info;
	}

	CommonSdkExtendData role(String level) {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId("r1");
		data.setRoleName("hero");
		data.setRoleLevel(level);
		data.setServceId("s1");
		data.setServceName("server1");
		return data;
	}

	/** Waits until the given activity starts one of the type, and runs it as the system would. */
	<T extends Activity> T runStarted(Activity from, Class<T> type) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
				return Robolectric.buildActivity(type, intent).create().get();
			}
			Thread.sleep(intent == null ? 10 : 0);
		}
		throw new AssertionError("no " + type.getName() + " started");
	}
}
