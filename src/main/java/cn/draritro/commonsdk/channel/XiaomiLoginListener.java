/*
 * Receives the Xiaomi login result and forwards it to the owner's MessageHandler as a message.
 * Code 0 also stores the account first.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.LogUtil2;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class XiaomiLoginListener implements OnLoginProcessListener {
	final XiaomiSdk owner;

	XiaomiLoginListener(XiaomiSdk xiaomiSdk) {
		owner = xiaomiSdk;
	}

	@Override
	public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
		LogUtil2.log(code);
		switch(code){
		case -102:
			owner.handler.sendEmptyMessage(20000); //登录失败
			break;
		case 0:
			XiaomiSdk.loginAccount = accountInfo;
			owner.handler.sendEmptyMessage(10000); //登录成功
			break;
		// Codes other than 0 and -102 call notifyLoginFailed directly on this listener's thread,
		// not through the handler.
		default:
			owner.notifyLoginFailed();
			break;
		}
	}
}
