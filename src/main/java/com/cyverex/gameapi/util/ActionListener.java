package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * Java-side receiver of the results GameAPI would otherwise send to native game code.
 */
public interface ActionListener {
	void callback(int actionType, JSONObject data);
}
