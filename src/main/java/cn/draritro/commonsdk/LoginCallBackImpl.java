/*
 * Handles MoMo's login reply. On success it stores the user on MoMoActivity, reports its id and
 * name with tag "momo" to MoMoActivity's static callback, and closes the activity. On failure it
 * logs the message.
 */
package cn.draritro.commonsdk;

import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

/**
 * MoMo's login callback: the signed-in MoMo user is reported to the game as the login.
 */
class LoginCallBackImpl implements HttpCallBack<MDKPersional> {

	private final MoMoActivity activity;

	LoginCallBackImpl(MoMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MDKPersional persional) {
		activity.persional = persional;
		CallbackUtil.loginSuccess(activity, persional.getUserId(), persional.getName(), "momo",
				MoMoActivity.callback);
		activity.finish();
	}

	@Override
	public void onFailure(MDKException e) {
		LogUtil2.log("momo login: " + e.getMessage());
		// The -1 status goes through the activity's notifyLoginFinish, not through CallbackUtil
		// directly.
		activity.notifyLoginFinish(-1);
	}
}
