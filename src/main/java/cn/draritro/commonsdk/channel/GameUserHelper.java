package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.util.CallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game user that an AnJuBao (AJB) dy id is bound to on the common SDK server, with the wallet
 * whose game currency the AJB pay screen is given.
 */
public class GameUserHelper {

	/** The game user of the last bind or charge order; null until one is loaded. */
	public static GameUserData gameUserData;
	/** The app's context, for the server setting; set by AnJuBaoChannel.init. */
	static Context context;

	/**
	 * Binds the dy id of a secondary authorization to its game user on a worker thread, then
	 * reports the login on the main thread: the dy id, or -1 when the server gives no user.
	 */
	public static void bindDyId(final String accountId, final String token,
			final CommonSdkCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean bound = loadGameUser(accountId, token);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (bound) {
							CallbackUtil.loginSuccess(null, accountId, token, "ajb", callBack);
						} else {
							CallbackUtil.loginFail(null, callBack, -1);
						}
					}
				});
			}
		}).start();
	}

	/** Loads gameUserData for the dy id from the server; false when no user comes. Blocks. */
	static boolean loadGameUser(String accountId, String token) {
		String reply = SdkApi.getInstance(context).getGameUser(accountId, token, "ajb");
		if (reply == null) {
			return false;
		}
		try {
			JSONObject wallet = new JSONObject(reply).getJSONObject("wallet");
			gameUserData = new GameUserData(new Wallet(wallet.getInt("present_total")));
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public static class GameUserData {
		private final Wallet wallet;

		GameUserData(Wallet wallet) {
			this.wallet = wallet;
		}

		public Wallet getWallet() {
			return wallet;
		}
	}

	/** The game user's balance of game currency. */
	public static class Wallet {
		private final int present_total;

		Wallet(int presentTotal) {
			this.present_total = presentTotal;
		}

		public int getPresent_total() {
			return present_total;
		}
	}
}
