/*
 * Maps a CCPay payment result to the common payment callback.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.lion.ccpay.pay.PayListener;
import com.lion.ccpay.pay.vo.PayResult;

class CCPayPayListener implements PayListener {
    final CCPaySdkAdapter owner;

    CCPayPayListener(CCPaySdkAdapter owner) {
        this.owner = owner;
    }

    public void handlePayResult(PayResult result) {
        // Status codes "0000" and "0001" both count as paid (0); every other code reports -1.
        if ((result.statusCode.equals("0000"))
                || (result.statusCode.equals("0001"))) {
            CallbackUtil.payFinish(this.owner.callback,
                    0);
        } else {
            CallbackUtil.payFinish(this.owner.callback,
                    -1);
        }
    }

    @Override
    public void onComplete(Object t) {
        // The SDK hands back an Object, so anything other than a PayResult fails this cast.
        handlePayResult((PayResult) t);
    }
}
