/*
 * Maps ewan SDK logout events to the game's exit callback: code 0 after the SDK exits, and code 2
 * when the game should show its own exit confirmation.
 */
package cn.draritro.commonsdk.channel;

import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPlatform;

class SdkLogoutListener implements SuperLogoutListener {

	final EwanPlatform platform;

	SdkLogoutListener(EwanPlatform ewanPlatform) {
		super();
		platform = ewanPlatform;
	}

	@Override
	public void onGameExit() {

		SuperPlatform.getInstance().exit(platform.activity);
		platform.callBack.exitViewOnFinish("游戏退出", 0);
	}

	@Override
	public void onGamePopExitDialog() {

		platform.callBack.exitViewOnFinish("弹出游戏自带的退出确认框",
				2);
	}
}
