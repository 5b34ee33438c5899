/*
 * Turns the login result into a common callback. A CANCEL finish reports code 2. A non-null player
 * makes the channel reload the current player info into the shared static and report its id and
 * nick as a success. Any other case reports -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

class WandouLoginListener implements OnLoginFinishedListener {

	final WandouChannel outer;

	WandouLoginListener(WandouChannel outer) {
		this.outer = outer;
	}

	@Override
	public void onLoginFinished(
			LoginFinishType loginFinishType, UnverifiedPlayer wandouPlayer) {
		System.out.println("name="+loginFinishType.name());
		if ("CANCEL".equals(loginFinishType.name())) {
			outer.notifyResult(2);
		} else if (wandouPlayer != null) {
			// The player passed in is only checked for null; the id and nick come from
			// gamesApi.getCurrentPlayerInfo().
			WandouChannel.currentPlayer = WandouChannel.gamesApi
					.getCurrentPlayerInfo();
			LogUtil2.log("player"+WandouChannel.currentPlayer.getId());
			CallbackUtil.loginSuccess(outer.activity,
					WandouChannel.currentPlayer.getId(),
					WandouChannel.currentPlayer.getNick(),
					"wandou",
					outer.callBack);
		} else {
			outer.notifyResult(-1);
		}
	}

}
