package cn.draritro.commonsdk.channel;

/**
 * Asks for the XMW user of an access token off the calling thread.
 */
class XmwUserInfoTask implements Runnable {
	final XmwChannel channel;
	final String accessToken;

	XmwUserInfoTask(XmwChannel channel, String accessToken) {
		this.channel = channel;
		this.accessToken = accessToken;
	}

	@Override
	public void run() {
		channel.getUserInfo(accessToken);
	}
}
