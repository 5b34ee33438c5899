package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.qihoo.gamecenter.sdk.QihooCallback;

/** The 360 pay result: 0 reports 0; a cancel or a failure reports -2. */
class QihooPayListener implements QihooCallback {
	final QihooPlatform platform;

	QihooPayListener(QihooPlatform platform) {
		this.platform = platform;
	}

	@Override
	public void onFinished(int code, String data) {
		CallbackUtil.payFinish(platform.callBack, code == 0 ? 0 : -2);
	}
}
