/*
 * Maps each Xiaomi pay result code to a message for the owner's MessageHandler, which reports the
 * outcome through CallbackUtil.payFinish.
 */
package cn.draritro.commonsdk.channel;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

class XiaomiPayListener implements OnPayProcessListener {
	final XiaomiSdk owner;

	XiaomiPayListener(XiaomiSdk xiaomiSdk) {
		owner = xiaomiSdk;
	}

	@Override
	public void finishPayProcess(int code) {
		switch(code)
        {
            // -18006 is sent as 90000, which MessageHandler reports as code 0.
            case -18006:
            	owner.handler.sendEmptyMessage(90000);
                break;
            case -18004: 
              //支付取消
            	owner.handler.sendEmptyMessage(70000);
                break;
            case -18003: 
              //支付失败
            	owner.handler.sendEmptyMessage(80000);
                break;
            case 0:
            	owner.handler.sendEmptyMessage(60000);
                break;
            // Any other code sends no message, so no payFinish callback follows.
            default:
                break;
        }
	}
}
