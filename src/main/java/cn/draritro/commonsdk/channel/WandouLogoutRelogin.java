/*
 * Logout handler for changing accounts: it clears the shared current player and then starts a
 * fresh login on the channel's activity with the saved login info, so login runs only after logout
 * finishes.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutRelogin implements OnLogoutFinishedListener {

	final WandouChannel outer;
	final CommonSdkLoginInfo loginInfo;

	WandouLogoutRelogin(WandouChannel outer, CommonSdkLoginInfo loginInfo) {
		this.outer = outer;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onLoginFinished(LogoutFinishType loginFinishType) {

		WandouChannel.currentPlayer = null;
		outer.login(outer.activity, loginInfo);
	}
}
