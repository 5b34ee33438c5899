package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * One purchase request of action 11, as the game sent it (product, price, count, role, server,
 * extension fields under the keys the payment plugin reads).
 */
public class StoreItem {
	public final JSONObject data;

	public StoreItem(JSONObject data) {
		this.data = data == null ? new JSONObject() : data;
	}

	/** The request's value for key, or "" when it is missing. */
	public String get(String key) {
		return data.optString(key);
	}
}
