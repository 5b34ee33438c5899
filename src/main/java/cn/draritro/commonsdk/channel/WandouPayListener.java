/*
 * Maps the payment outcome to the common pay callback: failure reports -2 and success 0, and the
 * PayResult details are not passed on.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;

class WandouPayListener implements OnPayFinishedListener {

	final WandouChannel outer;

	WandouPayListener(WandouChannel outer) {
		this.outer = outer;
	}

	@Override
	public void onPayFail(PayResult payResult) {
		CallbackUtil.payFinish(outer.callBack, -2);
	}

	@Override
	public void onPaySuccess(PayResult payResult) {
		CallbackUtil.payFinish(outer.callBack, 0);
	}

}
