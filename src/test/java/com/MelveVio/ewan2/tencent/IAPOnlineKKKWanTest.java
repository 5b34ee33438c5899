/*
 * Tests the payment plugin IAPOnlineKKKWan against the Xiaomi channel classes and StandInServer. A
 * pay first requests an order at /plugin/order, then sends a charge to /commonsdk/order and calls
 * MiCommplatform, whose payCode decides the reported result. Outcomes are read as "pay code msg"
 * strings through next(), and server traffic through request(). Init and login state sit in static
 * KKKWanWrapper fields shared across tests, so each test calls initUser or login first, and one
 * test blanks userId by reflection.
 */
package com.MelveVio.ewan2.tencent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class IAPOnlineKKKWanTest extends PluginTestBase {
	/** A product as the game asks for it: count 1, 21 coins. */
	static Hashtable<String, String> product(String price, String ext) {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("Product_Id", "101");
		params.put("Product_Name", "21 gold");
		params.put("Product_Price", price);
		params.put("Product_Count", "1");
		params.put("Role_Id", "r1");
		params.put("Role_Name", "hero");
		params.put("Server_Id", "s1");
		params.put("Coin_Num", "21");
		// EXT is left out entirely when null, which the channel 38 product-id case relies on.
		if (ext != null) {
			params.put("EXT", ext);
		}
		return params;
	}

	@Test
	public void payRefusedBeforeInitOfflineClosedOrWithoutOrder() {
		IAPOnlineKKKWan iap = new IAPOnlineKKKWan(activity);
		// Before any user init the plugin answers code 6 with "SDK init failed"; with no active
		// network it answers code 6 with "Network not connect".
		iap.payForProduct(product("6", null));
		assertEquals("pay 6 SDK init failed", next());

		login();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		iap.payForProduct(product("6", null));
		assertEquals("pay 6 Network not connect", next());
		shadowOf(cm).setActiveNetworkInfo(network);

		// With KKKWAN_ALLOW_PAY false, pay only shows a toast and reports nothing. The looper is
		// idled before reading the toast, and results must stay empty.
		setting("KKKWAN_ALLOW_PAY", "false");
		initUser();
		iap.payForProduct(product("6", null));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("充值暂未开放", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());

		setting("KKKWAN_ALLOW_PAY", "true");
		initUser();
		// With the server stopped, the order request fails and the plugin reports code 3 with an
		// empty message.
		StandInServer.stop();
		iap.payForProduct(product("6", null));
		assertEquals("pay 3 ", next());
	}

	@Test
	public void payBeforeLoginIsRefusedByTheOrderServerAndAnswered() throws Exception {
		initUser();
		// No plugin login yet in this game (earlier tests share the static state).
		Field userId = KKKWanWrapper.class.getDeclaredField("userId");
		userId.setAccessible(true);
		// Blanking the static userId sends the order with an empty uid. The order server refuses
		// it, and the plugin still answers with a JSON whose desc marks the flow as unfinished.
		userId.set(null, "");
		new IAPOnlineKKKWan(activity).payForProduct(product("6", null));
		assertTrue(request("/plugin/order").contains("uid=,"));
		assertTrue(next().endsWith("\"desc\":\"充值流程未完成\"}"));
	}

	@Test
	public void payGetsTheOrderThenChargesInFen() {
		login();
		IAPOnlineKKKWan iap = new IAPOnlineKKKWan(activity);
		// At price 2.10 the order request carries amount=2, the whole yuan only, while the charge
		// carries amount=210 in fen and charge_mount=21 from Coin_Num, matching rate=10. With
		// payCode -18003 from setup, the result is code 2, and the Xiaomi buy gets miBi 2.
		iap.payForProduct(product("2.10", null));
		String order = request("/plugin/order");
		for (String param : new String[] { "amount=2,", "real_amount=2,", "uid=20001", "product_id=101",
				"product_name=21 gold", "role_id=r1", "server_id=s1", "coin_type=gold", "product_count=1", "ext=" }) {
			assertTrue(order, order.contains(param));
		}
		assertEquals("pay 2 {\"statusCode\":-2,\"desc\":\"充值流程未完成\"}", next());
		String charge = request("/commonsdk/order");
		assertTrue(charge, charge.contains("uid=20001, product_id=101, product_name=元宝, amount=210, "
				+ "charge_mount=21, rate=10, role_id=r1, role_name=hero, role_level=none, server_id=s1, "
				+ "server_name=none, callback_info=" + iap.getOrderId()
				+ ", callback_url=http://127.0.0.1:18931/plugin/notify, des=21 gold"));
		assertEquals(2, MiCommplatform.lastBuy.miBi);

		// payCode 0 makes the result code 0. A price of 0.5 yields amount=100 in the charge, not
		// 50.
		MiCommplatform.payCode = 0;
		iap.payForProduct(product("0.5", null));
		assertEquals("pay 0 {\"statusCode\":0,\"desc\":\"充值流程完成\"}", next());
		assertTrue(request("/commonsdk/order").contains("amount=100"));
	}

	@Test
	public void productIdRulesOfChannels15And38() {
		login();
		IAPOnlineKKKWan iap = new IAPOnlineKKKWan(activity);
		// Each case lists platform id, EXT and expected product_id. Channel 15 takes
		// Platform_Product_Id from EXT, or empty without it. Channel 38 uses "1" when EXT is
		// present without it, and the game's Product_Id 101 when EXT is absent.
		String[][] cases = { { "15", "{\"Platform_Product_Id\":\"p15\"}", "p15" }, { "15", "{}", "" },
				{ "38", "{}", "1" }, { "38", null, "101" } };
		for (String[] c : cases) {
			setting("COMMON_SDK_PLATFORM_ID", c[0]);
			iap.payForProduct(product("6", c[1]));
			// The pay result is taken only to clear it from the queue; the check is on the
			// charge's product_id.
			next();
			String charge = request("/commonsdk/order");
			assertTrue(charge, charge.contains("product_id=" + c[2] + ", "));
		}
	}
}
