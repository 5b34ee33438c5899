/*
 * Receives the 360 login result and chooses between two paths: failure, reported through
 * QihooPlatform.onLoginFailed, or a user lookup run by QihooLoginTask.
 */
package cn.draritro.commonsdk.channel;

import android.app.ProgressDialog;

import cn.draritro.commonsdk.entry.TokenInfo;

import com.qihoo.gamecenter.sdk.QihooCallback;

/**
 * The 360 login result: a token starts QihooLoginTask, which fetches the user; a cancel (1)
 * reports 2, anything else -1.
 */
class QihooLoginListener implements QihooCallback {
	final QihooPlatform platform;

	QihooLoginListener(QihooPlatform platform) {
		this.platform = platform;
	}

	@Override
	public void onFinished(int code, String data) {
		// A non-zero code always leaves tokenInfo null, as does a parse that yields null.
		QihooPlatform.tokenInfo = code == 0 ? TokenInfo.parseJson(data) : null;
		if (QihooPlatform.tokenInfo == null) {
			platform.onLoginFailed(code == 1 ? 2 : -1);
		} else {
			platform.dialog = ProgressDialog.show(platform.activity, "", "正在获取用户信息");
			new QihooLoginTask(platform, platform.activity, QihooPlatform.tokenInfo.getAccessToken()).execute();
		}
	}
}
