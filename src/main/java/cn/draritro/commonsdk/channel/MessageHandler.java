/*
 * Turns numbered messages from the Xiaomi login and pay listeners into calls on the owning
 * XiaomiSdk's CommonSdkCallBack. The calls run on the thread whose Looper was current when
 * XiaomiSdk was built.
 */
package cn.draritro.commonsdk.channel;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CallbackUtil;

class MessageHandler extends Handler {
	final XiaomiSdk owner;

	MessageHandler(XiaomiSdk xiaomiSdk) {
		owner = xiaomiSdk;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 10000: //登录成功
			if(XiaomiSdk.loginAccount != null){
				// The numeric uid is joined with "" to make a String, and the channel name passed
				// on is always "mi".
				CallbackUtil.loginSuccess(owner.activity, XiaomiSdk.loginAccount.getUid() + "", XiaomiSdk.loginAccount.getNikename(), "mi", owner.callBack);
			}else{
				owner.notifyLoginFailed();
			}
			break;
			
		case 20000: //登录失败
			owner.notifyLoginFailed();
			break;
			
		case 30000:
			owner.callBack.logoutOnFinish("注销成功", 0);
			break;
			
		case 40000:
			owner.callBack.logoutOnFinish("注销失败", -1);
			break;
			
		case 60000: //支付成功
			CallbackUtil.payFinish(owner.callBack, 0);
			break;
			
		case 70000: //支付取消
			CallbackUtil.payFinish(owner.callBack, -2);
			break;
			
		case 80000: //支付失败
			CallbackUtil.payFinish(owner.callBack, -2);
			break;
			
		// 90000 reports code 0, the same result as 60000.
		case 90000:
			CallbackUtil.payFinish(owner.callBack, 0);
			break;
		}
	}
}
