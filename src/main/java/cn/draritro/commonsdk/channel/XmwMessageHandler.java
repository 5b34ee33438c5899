package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CallbackUtil;

/**
 * Brings the XMW user-info result to the thread that built the channel: what 1 is a known user
 * (obj is the nickname), anything else a failed login.
 */
class XmwMessageHandler extends Handler {
	final XmwChannel channel;

	XmwMessageHandler(XmwChannel channel) {
		this.channel = channel;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			CallbackUtil.loginSuccess(channel.activity, channel.uid, (String) msg.obj, "xmwan", channel.callBack);
		} else {
			channel.notifyResult(-1);
		}
	}
}
