/*
 * Passes the ewan SDK init outcome to the game's callBack: code 0 on success and -1 on failure,
 * without the failure message.
 */
package cn.draritro.commonsdk.channel;

import cn.mibetia.supersdk.open.SuperInitListener;

class SdkInitListener implements SuperInitListener {

	final EwanPlatform platform;

	SdkInitListener(EwanPlatform ewanPlatform) {
		super();
		platform = ewanPlatform;
	}

	@Override
	public void onSuccess() {

		// 初始化成功,回调到游戏层，继续游戏流程
		platform.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void onFail(String msg) {
		

		// 初始化失败,回调到游戏层，继续游戏流程
		platform.callBack.initOnFinish("初始化失败,获取参数失败",
				-1);
	}
}
