package cn.draritro.commonsdk.channel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import java.net.BindException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Shared setup of the channel tests: the game's Activity and CommonSdkCallBack, the app's
 * settings, the stand-in server, and waiting for results that come from other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
	protected Activity activity;
	protected CommonSdkManger manager = CommonSdkManger.getInstance();
	protected final CommonSdkLoginInfo loginInfo = new CommonSdkLoginInfo();
	/** Every callback as "kind code desc", oldest first. */
	protected final List<String> results = new CopyOnWriteArrayList<String>();
	protected final CommonSdkCallBack callBack = new CommonSdkCallBack() {
		public void initOnFinish(String desc, int code) { results.add("init " + code + " " + desc); }
		public void loginOnFinish(String desc, int code) { results.add("login " + code + " " + desc); }
		public void chargeOnFinish(String desc, int code) { results.add("charge " + code + " " + desc); }
		public void logoutOnFinish(String desc, int code) { results.add("logout " + code + " " + desc); }
		public void ReloginOnFinish(String desc, int code) { results.add("relogin " + code + " " + desc); }
		public void exitViewOnFinish(String desc, int code) { results.add("exit " + code + " " + desc); }
	};

	@Before
	public void startGame() throws Exception {
		// The port is fixed and other checkouts on this machine may hold it for a while.
		for (int i = 0; ; i++) {
			try {
				StandInServer.start();
				break;
			} catch (BindException e) {
				if (i == 600) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	/** Sets an app setting (manifest meta-data); null removes it. */
	protected void setting(String name, String value) {
		Bundle metaData = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		if (value == null) {
			metaData.remove(name);
		} else {
			metaData.putString(name, value);
		}
	}

	/** Configures the channel and inits the common SDK in landscape. */
	protected void init(String channel) {
		setting("COMMON_SDK_CHANNEL", channel);
		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLandScape(true);
		manager.init(activity, initInfo, callBack);
	}

	/** Waits for the next callback, running the main looper, and takes it. */
	protected String next() {
		await("a callback", () -> !results.isEmpty());
		return results.remove(0);
	}

	/** Waits for a request on path at the stand-in server and gives it. */
	protected String request(String path) {
		await("a request " + path, () -> StandInServer.requests.stream().anyMatch(r -> r.startsWith(path)));
		return StandInServer.requests.stream().filter(r -> r.startsWith(path)).findFirst().get();
	}

	/** Runs the main looper until done holds (other threads report through it). */
	protected static void await(String what, BooleanSupplier done) {
		for (int i = 0; ; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (i == 500) {
				fail("no " + what);
			}
			sleep();
		}
	}

	/** Waits until no other thread still runs the common SDK's code, as a channel's report task. */
	static void awaitReportThreadsEnded() {
		await("report threads to end", () -> Thread.getAllStackTraces().entrySet().stream()
				.filter(thread -> thread.getKey() != Thread.currentThread())
				.noneMatch(thread -> Arrays.stream(thread.getValue())
						.anyMatch(f -> f.getClassName().startsWith("cn.draritro.commonsdk."))));
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** A charge as the payment plugin fills it: 6 yuan for 60 coins. */
	protected static CommonSdkChargeInfo charge() {
		CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		info.setProductId("101");
		info.setProductName("60 gold");
		info.setAmount(600);
		info.setChargeMount(60);
		info.setRate(10);
		info.setRoleId("r1");
		info.setRoleName("hero");
		info.setRoleLevel("3");
		info.setServerId("s1");
		info.setServerName("none");
		info.setCallBackInfo("cp-order-1");
		return info;
	}

	/** Role data as the user plugin fills it. */
	protected static CommonSdkExtendData role() {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId("r1");
		data.setRoleName("hero");
		data.setRoleLevel("3");
		data.setServceId("s1");
		data.setServceName("zone 1");
		data.setUserMoney("none");
		data.setVipLevel("none");
		return data;
	}
}
