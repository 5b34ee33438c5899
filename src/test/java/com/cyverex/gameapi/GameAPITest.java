/*
 * Robolectric tests of GameAPI's static entry point, driven through a real activity, a proxy
 * platform service and a recording listener. The proxy logs each method name into calls, and the
 * listener stores each (type, data) pair in results. Events GameAPI queues for the game are read
 * back from Cocos2dxGLSurfaceView.queued as RRunnable objects. GameAPI's state is static and
 * outlives a test, so setUp clears the queue, resets checkIfCanClickRet and calls setup again
 * before each test.
 */
package com.cyverex.gameapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyverex.gameapi.util.ActionListener;
import com.rsdk.framework.java.RSDKPush;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAPITest {
	/** An activity without the game's assets: no config file at all. */
	public static class BareActivity extends Activity {
		@Override
		public AssetManager getAssets() {
			// Resources.getSystem() holds only framework resources, so GameAPI.setup finds none of
			// the game's assets through this activity.
			return Resources.getSystem().getAssets();
		}
	}

	private Activity activity;
	/**
	 * Platform method names in call order; several tests clear it first so that index 0 is the
	 * call under test.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * Each entry is {type, data} as handed to the listener.
	 */
	private final List<Object[]> results = new ArrayList<>();
	/**
	 * Captured from purchase so that a test can finish a purchase whenever it chooses.
	 */
	private ActionListener purchaseListener;
	private final ActionListener listener = (type, data) -> results.add(new Object[] {type, data});

	/** The game's platform service: records each call and answers a String call with its name. */
	private final PlatformService platform = (PlatformService) Proxy.newProxyInstance(
			PlatformService.class.getClassLoader(), new Class<?>[] {PlatformService.class},
			(proxy, method, args) -> {
				calls.add(method.getName());
				if (method.getName().equals("purchase")) {
					// purchase's second argument is taken as its result listener; a different type
					// there would fail this cast.
					purchaseListener = (ActionListener) args[1];
				}
				// Returning the method's name lets a test see which method produced apiCall's
				// result; methods returning anything other than String get null.
				return method.getReturnType() == String.class ? method.getName() : null;
			});

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The queue is static and would otherwise still hold events from the previous test.
		Cocos2dxGLSurfaceView.queued.clear();
		GameAPI.checkIfCanClickRet = true;
		GameAPI.setup(activity, platform, listener);
	}

	/**
	 * Example: an event with action 10 and data {"code":5} gives {"code":5,"action":10}. Data that
	 * is not a JSON object, such as "", makes the constructor throw.
	 */
	private JSONObject sentToGame(int index) throws Exception {
		GameAPI.RRunnable event = (GameAPI.RRunnable) Cocos2dxGLSurfaceView.queued.get(index);
		return new JSONObject(event._dataJSON).put("action", event._actionType);
	}

	@Test
	public void setupTakesTheHandedInServiceOrTheConfigsSdkName() throws Exception {
		assertSame(platform, GameAPI.platformAPI);
		assertEquals("setup", calls.get(0));
		// the config's platform is "ewan" in quotes: the quotes are dropped
		assertEquals("ewan", GameAPI.getConfigData("platform"));

		// Without a service, setup is expected to build the example game's Platform class and to
		// queue nothing, so the next check can read index 0.
		GameAPI.setup(activity, null);
		assertEquals("example.ExampleGame$Platform", GameAPI.platformAPI.getClass().getName());
		assertTrue(Cocos2dxGLSurfaceView.queued.isEmpty());

		// without any config file the game gets error 2
		GameAPI.setup(Robolectric.buildActivity(BareActivity.class).setup().get(), platform, listener);
		assertEquals(2, sentToGame(0).getInt("code"));
	}

	@Test
	public void apiCallRoutesEachActionToItsTarget() throws Exception {
		// actions and targets are parallel arrays, so actions[i] must make targets[i] the first
		// recorded call. Several actions share a target: 21, 22 and 9035 all go to bindAccount,
		// and 13 and 30 both go to login.
		int[] actions = {12, 13, 14, 15, 16, 18, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 1401, 2005,
				9002, 9009, 9012, 9014, 9018, 9019, 9020, 9022, 9024, 9025, 9026, 9028, 9029, 9031, 9032,
				9033, 9034, 9035, 9036, 9037, 9038, 9079, 9511, 9512, 9997};
		String[] targets = {"consumePurchase", "login", "onExit", "onOperateToolbar", "checkPay",
				"enterPlatform", "bindAccount", "bindAccount", "postFeed", "updateUserInfo", "antiAddict",
				"getFriend", "logout", "contactGM", "getMyInfo", "login", "loginWithMultiChannel",
				"onServerLoginReturn", "onExitDown", "inviteFriend", "getLocaleName", "openURLWithBrowser",
				"setLanguage", "getLanguage", "removeWebView", "getPlatformCustomChannelId", "openUrlInApp",
				"showFloatBall", "gameLoginCallback", "getCVersion", "getRayUserLvUp",
				"getRayNoviceGuideStart", "getRayNoviceGuideEnd", "showLoginCallback", "quickLoginCallback",
				"facebookLoginCallback", "quickLogin", "bindAccount", "showOfferWall", "showCustomPanel",
				"showLine", "getAndroidOSVersion", "onSettingWindowOpen", "onSettingWindowClose",
				"forceUpdateApp"};
		// Targets whose result apiCall discards. For example, 12 returns "consumePurchase", while
		// 23 reaches postFeed and returns "".
		String[] voids = {"postFeed", "updateUserInfo", "getFriend", "logout", "getMyInfo",
				"loginWithMultiChannel", "onServerLoginReturn", "inviteFriend", "setLanguage", "removeWebView",
				"showFloatBall", "showLoginCallback", "quickLoginCallback", "facebookLoginCallback", "quickLogin",
				"showOfferWall", "showCustomPanel", "showLine", "onSettingWindowOpen", "onSettingWindowClose",
				"forceUpdateApp"};
		List<String> voidList = java.util.Arrays.asList(voids);
		for (int i = 0; i < actions.length; i++) {
			calls.clear();
			String ret = GameAPI.apiCall(actions[i], "{\"k\":1}", listener);
			assertEquals("action " + actions[i], targets[i], calls.get(0));
			// 9035 drops bindAccount's result
			String expected = voidList.contains(targets[i]) || actions[i] == 9035 ? "" : targets[i];
			assertEquals("action " + actions[i], expected, ret);
		}
		calls.clear();
		// Unknown actions return "" without touching the platform.
		assertEquals("", GameAPI.apiCall(123456, null, listener));
		assertEquals("", GameAPI.apiCall(20, null, listener));
		assertTrue(calls.isEmpty());

		// invalid JSON reports error 5 through action 10, and the handler still runs with null data
		assertEquals("login", GameAPI.apiCall(13, "{not json", listener));
		// Index 0 holds only if none of the valid calls above queued an event.
		JSONObject error = sentToGame(0);
		assertEquals(10, error.getInt("action"));
		assertEquals(5, error.getInt("code"));
	}

	@Test
	public void purchaseGoesThroughPaymentManagerWhichHoldsTheExitKey() throws Exception {
		assertEquals("purchase", GameAPI.apiCall(11, "{\"Product_Id\":\"p1\"}", listener));
		// while the purchase is open, the exit key answers 201 and the platform's exit is skipped
		calls.clear();
		assertEquals("", GameAPI.apiCall(14, null, listener));
		assertTrue(calls.isEmpty());
		// The refusal goes to the listener, as type 14 with code 201, rather than into the game's
		// queue.
		assertEquals(14, results.get(0)[0]);
		assertEquals(201, ((JSONObject) results.get(0)[1]).getInt("code"));
		// the purchase's result reaches the game's listener and frees the exit key
		purchaseListener.callback(11, new JSONObject().put("code", 0));
		assertEquals(11, results.get(1)[0]);
		assertEquals("onExit", GameAPI.apiCall(14, null, listener));

		// the return key blocked: nothing happens until 9006 resets the flag
		GameAPI.checkIfCanClickRet = false;
		calls.clear();
		assertEquals("", GameAPI.apiCall(14, null, listener));
		assertTrue(calls.isEmpty());
		// 9006 is expected to set checkIfCanClickRet back to true.
		GameAPI.apiCall(9006, null, listener);
		assertEquals("onExit", GameAPI.apiCall(14, null, listener));
	}

	@Test
	public void configAndDeviceQueries() throws Exception {
		assertEquals("ewan", GameAPI.apiCall(9001, null, null));
		// Adding RSDK_CHANNEL_ID to the package meta-data changes 9001's answer from "ewan" to
		// "androidewan".
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
				.putString("RSDK_CHANNEL_ID", "15");
		assertEquals("androidewan", GameAPI.apiCall(9001, null, null));

		// iftest 0 selects res and 1 selects res_test; any other value, or a missing key, gives
		// "".
		assertEquals("http://127.0.0.1:18931/res/", GameAPI.apiCall(9023, "{\"iftest\":0}", null));
		assertEquals("http://127.0.0.1:18931/res_test/", GameAPI.apiCall(9023, "{\"iftest\":1}", null));
		assertEquals("", GameAPI.apiCall(9023, "{\"iftest\":2}", null));
		assertEquals("", GameAPI.apiCall(9023, "{}", null));
		assertEquals("1", GameAPI.apiCall(9030, null, null));
		assertEquals("Off", GameAPI.apiCall(9011, "{\"key\":\"BDPushPower\",\"valuetype\":\"string\"}", null));
		// An unknown key gives null, not "".
		assertNull(GameAPI.apiCall(9011, "{\"key\":\"nothing\",\"valuetype\":\"string\"}", null));
		assertFalse(GameAPI.checkIfHasBDPushFunction());

		// Brand, model and OS release are joined with ";!;".
		assertEquals(Build.BRAND + ";!;" + Build.MODEL + ";!;" + Build.VERSION.RELEASE,
				GameAPI.apiCall(9007, null, null));
		assertFalse(GameAPI.apiCall(9008, null, null).contains(" "));
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("a1b2", GameAPI.apiCall(9021, null, null));
		// The IMEI is read only after READ_PHONE_STATE has been granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
		assertEquals("imei-1", GameAPI.apiCall(9560, null, null));
		// Each of the four actions 1009000 to 1009003 answers the same custom name.
		for (int action = 1009000; action <= 1009003; action++) {
			assertEquals("ewan_custom", GameAPI.apiCall(action, null, null));
		}
		assertEquals("[UserKKKWan]", GameAPI.getLoginPluginIdList());
		assertEquals("[IAPOnlineKKKWan]", GameAPI.getPaymentPluginIdList());
		assertEquals("[]", GameAPI.getAnalyticsPluginIdList());

		// empty elements count as absent: sdk_name falls back to platform, rayencrypt to "0"
		Field config = GameAPI.class.getDeclaredField("config");
		config.setAccessible(true);
		config.set(null, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<config><platform>\"ewan\"</platform><sdk_name/><rayencrypt></rayencrypt></config>".getBytes())));
		assertEquals("ewan", GameAPI.getSDKName());
		assertEquals("0", GameAPI.apiCall(9030, null, null));
	}

	@Test
	public void resultsGoToTheListenerElseToTheGame() throws Exception {
		JSONObject data = GameAPI.formatCppData(0, "x");
		GameAPI.outputResponse(13, data, listener);
		// A listener receives the very same JSONObject, and nothing is queued.
		assertSame(data, results.get(0)[1]);
		assertTrue(Cocos2dxGLSurfaceView.queued.isEmpty());

		// With a null listener the response is queued for the game instead.
		GameAPI.outputResponse(13, data, null);
		GameAPI.outputResponse(14, (String) null);
		assertEquals("{\"code\":0,\"data\":\"x\",\"action\":13}", sentToGame(0).toString());
		// This is read raw because an empty _dataJSON is not a JSON object and sentToGame would
		// throw on it.
		assertEquals("", ((GameAPI.RRunnable) Cocos2dxGLSurfaceView.queued.get(1))._dataJSON);

		// An empty or null data value is left out entirely.
		assertEquals("{\"code\":1}", GameAPI.formatCppData(1, "").toString());
		assertEquals("{\"code\":1}", GameAPI.formatCppData(1, null).toString());
		GameAPI.errorHandler(7, "bad");
		// Index 2 follows the two events queued at 204 and 205.
		assertEquals("bad", sentToGame(2).getString("message"));
		assertEquals(7, sentToGame(2).getInt("code"));
	}

	@Test
	public void lifecyclePushAndQuit() {
		calls.clear();
		GameAPI.onGamePause();
		GameAPI.onGameResume();
		GameAPI.onGameStart();
		GameAPI.onGameRestart();
		GameAPI.onGameStop();
		GameAPI.onGameNewIntent(null);
		GameAPI.onSaveInstanceState(null);
		GameAPI.onWindowFocusChanged(true);
		GameAPI.onActivityResult(1, 2, null);
		GameAPI.setCurrentAcitivity(activity);
		GameAPI.onGameDestroy();
		// Each hook is expected to call exactly one platform method, in the same order;
		// onGameDestroy maps to destroy.
		assertEquals("[onGamePause, onGameResume, onGameStart, onGameRestart, onGameStop, onGameNewIntent, "
				+ "onSaveInstanceState, onWindowFocusChanged, onActivityResult, setCurrentActivity, destroy]",
				calls.toString());

		GameAPI.apiCall(9500, null, null);
		// started is the stub RSDKPush's flag: 9500 sets it and 9501 clears it.
		assertTrue(RSDKPush.getInstance().started);
		GameAPI.apiCall(9501, null, null);
		assertFalse(RSDKPush.getInstance().started);

		calls.clear();
		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into a SecurityException so that the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			GameAPI.apiCall(9999, null, null);
			fail("the process should exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored even on failure, so that later tests can exit normally.
			System.setSecurityManager(before);
		}
		// The quit path is expected to call destroy and to finish the activity, besides requesting
		// exit status 0.
		assertEquals("[destroy]", calls.toString());
		assertTrue(activity.isFinishing());
	}
}
