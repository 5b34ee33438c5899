/*
 * Turns ewan SDK pay outcomes into CallbackUtil.payFinish codes. Completion gives 0, while cancel
 * and failure both give -2, so the game cannot tell those two apart.
 */
package cn.draritro.commonsdk.channel;

import cn.mibetia.supersdk.open.SuperPayListener;
import cn.draritro.commonsdk.util.CallbackUtil;

class SdkPayListener implements SuperPayListener {

	final EwanPlatform platform;

	SdkPayListener(EwanPlatform ewanPlatform) {
		super();
		platform = ewanPlatform;
	}

	@Override
	public void onCancel() {

		// 支付取消,回调到游戏层，继续游戏流程
		CallbackUtil.payFinish(platform.callBack, -2);
	}

	@Override
	public void onComplete() {

		// 支付完成,回调到游戏层
		CallbackUtil.payFinish(platform.callBack, 0);
	}

	@Override
	public void onFail(String msg) {

		// 下单失败,回调到游戏层，继续游戏流程
		CallbackUtil.payFinish(platform.callBack, -2);
	}

}
