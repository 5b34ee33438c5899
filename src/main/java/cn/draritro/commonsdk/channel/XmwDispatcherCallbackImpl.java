package cn.draritro.commonsdk.channel;

import com.xmwsdk.inface.XmwIDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The XMW login result. A sign-in hands back an access token, which the channel keeps for its
 * orders and uses to fetch the user; the game hears of the login once the user is known.
 */
class XmwDispatcherCallbackImpl implements XmwIDispatcherCallback {
	final XmwChannel channel;

	XmwDispatcherCallbackImpl(XmwChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onFinished(int code, String data) {
		if (code == 0) {
			try {
				channel.token = new JSONObject(data).getString("access_token");
				channel.requestUserInfoInBackground(channel.token);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 99 is a cancelled login.
		channel.notifyResult(code == 99 ? 2 : -1);
	}
}
