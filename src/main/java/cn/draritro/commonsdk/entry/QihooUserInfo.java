package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 360 user as the common SDK server's user info reply gives it: {"id": ..., "name": ...}.
 */
public class QihooUserInfo {
	private String id;
	private String name;

	/** The user of a reply, or null when the reply is empty, not JSON or has no id. */
	public static QihooUserInfo parseJson(String json) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			if (!object.has("id")) {
				return null;
			}
			QihooUserInfo info = new QihooUserInfo();
			info.id = object.getString("id");
			info.name = object.optString("name");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
