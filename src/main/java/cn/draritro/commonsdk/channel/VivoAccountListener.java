package cn.draritro.commonsdk.channel;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;

/**
 * Hears how the vivo login screen ended. The openid of a sign-in becomes the channel's userId,
 * which orders and role reports send.
 */
class VivoAccountListener implements OnVivoAccountChangedListener {
	final VivoChannel channel;

	VivoAccountListener(VivoChannel channel) {
		this.channel = channel;
	}

	@Override
	public void onAccountLogin(String name, String openid, String authtoken) {
		if (TextUtils.isEmpty(openid)) {
			channel.notifyResult(-1);
		} else {
			channel.userId = openid;
			CallbackUtil.loginSuccess(VivoChannel.currentActivity, openid, name, "vivo", channel.callBack);
		}
	}

	@Override
	public void onAccountLoginCancled() {
		channel.notifyResult(2);
	}
}
