package cn.draritro.commonsdk.channel;

import java.net.URL;

import com.xmwsdk.asynchttp.StringResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The XMW user-info reply: its id becomes the channel's uid, and the result goes to the channel's
 * handler (1 with the nickname, 2 on any failure).
 */
class XmwUserInfoCallback implements StringResponseHandler {
	final XmwChannel channel;

	XmwUserInfoCallback(XmwChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onResponse(String content, URL url, int code) {
		if (code == 200 && content != null) {
			try {
				JSONObject json = new JSONObject(content);
				channel.uid = json.getString("id");
				channel.handler.obtainMessage(1, json.optString("nickname")).sendToTarget();
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		channel.handler.sendEmptyMessage(2);
	}
}
