package com.MelveVio.ewan2.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInServer;

/**
 * Shared setup of the plugin tests: the game's Activity, the Xiaomi channel configured, the
 * stand-in server, and the host's native side, which records each plugin result as "code msg"
 * (user plugin) or "pay code msg" (payment plugin).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.MelveVio.ewan2.tencent",
		shadows = { PluginTestBase.UserNatives.class, PluginTestBase.PayNatives.class })
public abstract class PluginTestBase {
	static final List<String> results = new CopyOnWriteArrayList<String>();
	protected Activity activity;
	protected UserKKKWan user;

	@Implements(UserWrapper.class)
	public static class UserNatives {
		@Implementation
		protected static void nativeOnUserActionResult(String userClass, int action, String msg) {
			assertEquals("com/MelveVio/ewan2/tencent/UserKKKWan", userClass);
			results.add(action + " " + msg);
		}
	}

	@Implements(IAPWrapper.class)
	public static class PayNatives {
		@Implementation
		protected static void nativeOnPayResult(String iapClass, int code, String msg) {
			assertEquals("com/MelveVio/ewan2/tencent/IAPOnlineKKKWan", iapClass);
			results.add("pay " + code + " " + msg);
		}
	}

	@Before
	public void startGame() throws Exception {
		StandInServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		setting("COMMON_SDK_CHANNEL", "mi");
		setting("MI_APP_ID", "2882303761517000000");
		setting("MI_APP_KEY", "5121700000000");
		MiCommplatform.account = new MiAccountInfo(20001L, "miplayer");
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18003;
		results.clear();
	}

	@After
	public void endGame() {
		if (user != null) {
			user.destroy();
		}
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

	/** Creates the user plugin as the host does, and waits for its init. */
	protected void initUser() {
		user = new UserKKKWan(activity);
		assertEquals("0 初始化成功", next());
	}

	/** initUser, then a login through the channel and the login server. */
	protected void login() {
		initUser();
		user.login();
		String login = next();
		assertEquals(login, "2 {", login.substring(0, 3));
	}

	/** Waits for the next plugin result, running the main looper, and takes it. */
	protected String next() {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!results.isEmpty()) {
				return results.remove(0);
			}
			sleep();
		}
		fail("no result came");
		return null;
	}

	/** Waits for a request on path at the stand-in server, running the main looper, and takes it. */
	protected String request(String path) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String request : StandInServer.requests) {
				if (request.startsWith(path)) {
					StandInServer.requests.remove(request);
					return request;
				}
			}
			sleep();
		}
		fail("no request " + path);
		return null;
	}

	static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
