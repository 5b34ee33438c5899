/*
 * Receives the outcome of the login dialog that MogooSdk2.login opens. A cancel reports a login
 * failure with status 2, and either error path reports -1; a completed login stores the user id,
 * reports success and sends a placeholder server id.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.mg.Mogoo;

class LoginDialogListener implements DialogListener {

	Activity activity;
	String[] keyIds;
	MogooSdk2 sdk;

	LoginDialogListener(MogooSdk2 sdk, Activity act, String[] keyIds) {
		this.sdk = sdk;
		this.activity = act;
		this.keyIds = keyIds;
	}

	@Override
	public void onCannel() {
		sdk.notifyCallBack(2);
	}

	@Override
	public void onComplete(Bundle values) {
		// This static id is what requestPayOrder and the extend-data task read later.
		MogooSdk2.userId = values.getString("mg_prefix_mid");
		CallbackUtil.loginSuccess(sdk.activity, MogooSdk2.userId, "",
				"mogoo", sdk.callBack);
		// Sends server id "1" right after login. MogooExtendDataTask later sends the real server id.
		MGBaseAbstract.getInstance(Mogoo.class, activity, keyIds[0],
				keyIds[1]).mgSendCpSid(activity, MogooSdk2.userId, "1");
	}

	@Override
	public void onError(DialogError e) {
		sdk.notifyCallBack(-1);
	}

	@Override
	public void onMogooError(MogooError error) {
		sdk.notifyCallBack(-1);
	}
}
