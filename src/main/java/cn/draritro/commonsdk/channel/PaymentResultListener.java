/*
 * Receives the channel SDK's payment outcome for MogooSdk2.doPay. Both error paths show an alert
 * with the error message in the given activity; completion takes no action, and this class never
 * calls the common callback.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.PaymentListener;
import com.mogoo.utils.Util;

class PaymentResultListener implements PaymentListener {

	Activity activity;
	MogooSdk2 sdk;

	PaymentResultListener(MogooSdk2 sdk, Activity act) {
		this.sdk = sdk;
		this.activity = act;
	}

	@Override
	public void onComplete(Bundle value) {
		// 回调说是完成了。。。
	}

	@Override
	public void onError(Error e) {
		Util.alert(activity, "error:" + e.getMessage());
	}

	@Override
	public void onMogooError(MogooError e) {
		Util.alert(activity, "onMoGooError:" + e.getMessage());
	}
}
