/*
 * Relays the DW SDK's pay result to the game through the callback of the LoginManager that started
 * the payment; the message is ignored.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.duwan.sdk.callback.DWCallback;

/** The DW pay result: 8 (paid) reports 0; anything else -2. */
class DwPayCallback implements DWCallback {

    final LoginManager manager;

    DwPayCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int resultCode, String msg) {
        CallbackUtil.payFinish(manager.callBack, resultCode == 8 ? 0 : -2);
    }
}
