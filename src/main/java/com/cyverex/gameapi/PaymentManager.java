package com.cyverex.gameapi;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import org.json.JSONObject;

/**
 * Front step of every purchase (action 11): hands the request to the platform service and keeps
 * the exit key while the purchase is open, until its result comes back.
 */
public class PaymentManager {
	private static final PaymentManager instance = new PaymentManager();

	PlatformService platform;
	private boolean purchasing;

	public static PaymentManager instance() {
		return instance;
	}

	public Object purchase(StoreItem item, final ActionListener listener) {
		purchasing = true;
		return platform.purchase(item, new ActionListener() {
			@Override
			public void callback(int actionType, JSONObject data) {
				purchasing = false;
				GameAPI.outputResponse(actionType, data, listener);
			}
		});
	}

	/** True while a purchase is open: the exit key is then answered with code 201. */
	public boolean onExit() {
		return purchasing;
	}
}
