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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Shared setup of the channel tests: the game's side (a CommonSdkCallBack that records each
 * result as "kind code desc"), the app's settings, and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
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

	/** Runs the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	Activity runStarted(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).create().get();
	}
}
