package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.duoku.platform.DkCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Duoku login result: 0 brings the uid, which orders and role reports send; a cancel (1)
 * reports 2, anything else -1.
 */
class DuokuLoginListener implements DkCallback {
	final DuokuSdkAdapter adapter;

	DuokuLoginListener(DuokuSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResponse(int code, String data) {
		if (code == 0) {
			try {
				JSONObject json = new JSONObject(data);
				DuokuSdkAdapter.userId = json.getString("uid");
				CallbackUtil.loginSuccess(adapter.activity, DuokuSdkAdapter.userId, json.optString("name"), "duoku",
						adapter.callBack);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		CallbackUtil.loginFail(adapter.activity, adapter.callBack, code == 1 ? 2 : -1);
	}
}
