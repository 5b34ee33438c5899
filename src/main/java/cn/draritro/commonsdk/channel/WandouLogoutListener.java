/*
 * On logout, clears the shared current player, so later role reports skip the server call, then
 * reports the finish type's text with code 0.
 */
package cn.draritro.commonsdk.channel;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

class WandouLogoutListener implements OnLogoutFinishedListener {

	final WandouChannel outer;

	WandouLogoutListener(WandouChannel outer) {
		this.outer = outer;
	}

	@Override
	public void onLoginFinished(LogoutFinishType loginFinishType) {

		WandouChannel.currentPlayer = null;
		outer.callBack.logoutOnFinish(loginFinishType.toString(),0);
	}
}
