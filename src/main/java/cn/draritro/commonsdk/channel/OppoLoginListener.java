package cn.draritro.commonsdk.channel;

import com.nearme.gamecenter.open.api.GameCenterSDK;

/**
 * Starts the oppo login on the UI thread. The user info fetched after it (OppoLoginCallback, then
 * OppoUserInfoCallback) is what reaches the game.
 */
class OppoLoginListener implements Runnable {
	final OppoSdk sdk;

	OppoLoginListener(OppoSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		GameCenterSDK.getInstance().doLogin(new OppoLoginCallback(this), sdk.activity);
	}
}
