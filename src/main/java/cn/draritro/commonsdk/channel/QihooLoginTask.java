/*
 * Fetches Qihoo user info for a login token in the background. Then, on the main thread, it
 * dismisses the platform's dialog, stores the parsed user in QihooPlatform.userInfo and reports
 * login success or failure to the game.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.ToastUtil;

class QihooLoginTask extends AsyncTask<Void, Void, QihooUserInfo> {
	/**
	 * @Fields context : 上下文
	 */
	private Context context;
	/**
	 * @Fields token : 票据
	 */
	private String token;

	final QihooPlatform platform;

	public QihooLoginTask(QihooPlatform platform, Context context, String token) {
		super();
		this.platform = platform;
		this.context = context;
		this.token = token;
	}

	/**
	 * 后台获取用户信息
	 */
	protected QihooUserInfo doInBackground(Void... params) {
		// The token handed in, as QihooPlatform.tokenInfo may be cleared meanwhile.
		String userInfoString = SdkApi.getInstance(context).getUserInfo(token);
		return QihooUserInfo.parseJson(userInfoString);
	}

	/**
	 * 处理获取到的用户信息
	 */
	protected void handleUserInfo(QihooUserInfo qihoo) {
		super.onPostExecute(qihoo);

		if (platform.dialog != null && platform.dialog.isShowing()) {
			platform.dialog.dismiss();
		}

		QihooPlatform.userInfo = qihoo;
		if (qihoo == null) {
			// 登录失败，重置
			platform.onLoginFailed(-1);
		} else {
			// Success also needs QihooPlatform.tokenInfo to be set. If it is null, the user sees
			// an expired-login toast and the login fails with -1.
			if (QihooPlatform.tokenInfo != null) {

				CallbackUtil.loginSuccess(platform.activity, platform.userInfo.getId(),
						platform.userInfo.getName(), "360", platform.callBack);
				platform.isSwitchAccountSupported(platform.activity);
			} else {

				ToastUtil.show(context, "登录已失效,请重新登录");
				// 重置
				platform.onLoginFailed(-1);
			}
		}
	}

	protected void onPostExecute(QihooUserInfo qihoo) {
		// Runs on the main thread after doInBackground, so the dialog and the callbacks are
		// touched only from there.
		handleUserInfo(qihoo);
	}
}
