package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.xmwsdk.inface.XmwIDispatcherCallback;

/**
 * The XMW pay result: 0 reports 0; a cancel or a failure reports -2.
 */
class XmwPayCallback implements XmwIDispatcherCallback {
	final XmwChannel channel;

	XmwPayCallback(XmwChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onFinished(int code, String data) {
		CallbackUtil.payFinish(channel.callBack, code == 0 ? 0 : -2);
	}
}
