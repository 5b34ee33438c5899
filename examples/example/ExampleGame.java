package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.MelveVio.ewan2.tencent.IAPOnlineKKKWan;
import com.MelveVio.ewan2.tencent.IAPWrapper;
import com.MelveVio.ewan2.tencent.UserKKKWan;
import com.MelveVio.ewan2.tencent.UserWrapper;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInServer;

/**
 * The example: it plays the host's part (the game and the plugin host) and no more. In the game's
 * Activity, the plugin host creates the two plugins, and the game sets up GameAPI, whose config
 * names Platform below; then the game inits, logs in and pays through the whole chain on the
 * channel that the manifest configures, and each result that comes back is printed. The host's
 * native side, which receives the plugins' results, is played by the two shadows below. Run it
 * with: mvn -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.MelveVio.ewan2.tencent",
		shadows = { ExampleGame.UserResults.class, ExampleGame.PayResults.class })
public class ExampleGame {
	static UserKKKWan user;
	static IAPOnlineKKKWan iap;
	/** The game's listeners of the login and the purchase under way. */
	static ActionListener loginListener, payListener;
	static final List<String> results = new CopyOnWriteArrayList<String>();

	/** The host's native side of the user plugin: login results go back to the game's login. */
	@Implements(UserWrapper.class)
	public static class UserResults {
		@Implementation
		protected static void nativeOnUserActionResult(String userClass, int action, String msg) {
			System.out.println("host  <- " + userClass + ": action " + action + " " + msg);
			if (action != UserWrapper.ACTION_RET_INIT_SUCCESS && loginListener != null) {
				loginListener.callback(13, GameAPI.formatCppData(action, msg));
			}
			results.add("user " + action);
		}
	}

	/** The host's native side of the payment plugin: pay results go back to the game's purchase. */
	@Implements(IAPWrapper.class)
	public static class PayResults {
		@Implementation
		protected static void nativeOnPayResult(String iapClass, int code, String msg) {
			System.out.println("host  <- " + iapClass + ": pay " + code + " " + msg);
			payListener.callback(11, GameAPI.formatCppData(code, msg));
			results.add("pay " + code);
		}
	}

	/** The game's own platform service, named by the game config's sdk_name: it forwards login and purchase to the plugins. */
	public static class Platform implements PlatformService {
		@Override
		public String login(JSONObject data, ActionListener listener) {
			loginListener = listener;
			user.login();
			return "";
		}

		@Override
		public String purchase(StoreItem item, ActionListener listener) {
			payListener = listener;
			Hashtable<String, String> product = new Hashtable<String, String>();
			for (Iterator<String> keys = item.data.keys(); keys.hasNext();) {
				String key = keys.next();
				product.put(key, item.get(key));
			}
			iap.payForProduct(product);
			return "";
		}
	}

	@Test
	public void run() throws Exception {
		StandInServer.start();
		try {
			Activity game = Robolectric.buildActivity(Activity.class).setup().get();
			user = new UserKKKWan(game);
			iap = new IAPOnlineKKKWan(game);
			ActionListener gameListener = (action, data) -> System.out.println("game  <- action " + action + ": " + data);
			GameAPI.setup(game, gameListener);
			System.out.println("game  -> init on channel " + user.getChannelId());
			await();
			System.out.println("game  -> login");
			GameAPI.apiCall(13, "{}", gameListener);
			await();
			System.out.println("game  -> purchase 6.00 for 60 gold as " + user.getUserIDWithPrefix());
			GameAPI.apiCall(11, "{\"Product_Id\":\"101\",\"Product_Name\":\"60 gold\",\"Product_Price\":\"6.00\","
					+ "\"Product_Count\":\"1\",\"Coin_Num\":\"60\",\"Role_Id\":\"r1\",\"Role_Name\":\"hero\","
					+ "\"Role_Grade\":\"3\",\"Server_Id\":\"s1\"}", gameListener);
			await();
		} finally {
			StandInServer.stop();
		}
	}

	/** Runs the game's main looper until the next result comes back. */
	static void await() throws InterruptedException {
		for (int i = 0; i < 1000 && results.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println(results.isEmpty() ? "(no result came back)" : "");
		results.clear();
	}
}
