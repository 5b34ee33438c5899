package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 360 login's token, read from the JSON the 360 SDK hands back.
 */
public class TokenInfo {
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	/** Null when the text is not JSON or holds no access_token. */
	public static TokenInfo parseJson(String json) {
		try {
			TokenInfo tokenInfo = new TokenInfo();
			tokenInfo.accessToken = new JSONObject(json).getString("access_token");
			return tokenInfo;
		} catch (JSONException e) {
			return null;
		}
	}
}
