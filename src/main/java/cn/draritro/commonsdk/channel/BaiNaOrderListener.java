package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;

import com.baina.sdk.OnBNSDKListener;
import com.baina.sdk.entity.BNSDKOrderResult;

class BaiNaOrderListener implements OnBNSDKListener {
    final BaiNaSdkAdapter owner;

    BaiNaOrderListener(BaiNaSdkAdapter owner) {
        this.owner = owner;
    }

    public void OnLoginCancel() {
        this.owner.finishWithCode(-1);
    }

    public void OnLoginFinish(int ret, String userName, String sign) {
        // The uid is the SDK's numeric ret as text; requestPayOrder and the report task refuse to work
        // until it is set.
        this.owner.uid = (ret + "");
        CallbackUtil.loginSuccess(this.owner.activity, ret + "", sign,
                "bn", this.owner.callback);
    }

    public void OnOrderApply(String msg) {

    }

    /**
     * Cancellation is reported as -2, distinct from the -1 failure code.
     */
    public void OnOrderCancel(String msg) {
        CallbackUtil.payFinish(this.owner.callback,
                -2);
    }

    /**
     * Type 100 is reported as paid (0) and any other type as failed (-1); orderResult is only logged.
     */
    public void OnOrderFinish(int type, BNSDKOrderResult orderResult) {
        LogUtil2.log("SDK回调： 订单支付结束");
        LogUtil2.log("返回码：" + type + " (100=成功，199=错误)");
        if (orderResult != null) {
            LogUtil2.log("订单号：" + orderResult.getOrderNo());
            LogUtil2.log("支付方式：" + String.valueOf(orderResult.getPayBy()));
            LogUtil2.log("金额：" + orderResult.getAmount());
            LogUtil2.log("信息：" + orderResult.getMsg());
        }
        CallbackUtil.payFinish(this.owner.callback, type == 100 ? 0 : -1);
    }
}
