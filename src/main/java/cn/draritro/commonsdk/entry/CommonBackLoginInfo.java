package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one login result that every channel fills and hands to the game; toString gives it as
 * JSON text, the text of CommonSdkCallBack.loginOnFinish.
 */
public class CommonBackLoginInfo {
	private static final CommonBackLoginInfo instance = new CommonBackLoginInfo();

	public String userId;
	public String userName;
	public int statusCode;
	/** Milliseconds since the epoch, as text. */
	public String timestamp;
	public boolean isChangeUser;
	/** The channel's tag, such as "mi" or "ewan". */
	public String channel;

	public static CommonBackLoginInfo getInstance() {
		return instance;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("userName", userName);
			json.put("statusCode", statusCode);
			json.put("timestamp", timestamp);
			json.put("isChangeUser", isChangeUser);
			json.put("channel", channel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
