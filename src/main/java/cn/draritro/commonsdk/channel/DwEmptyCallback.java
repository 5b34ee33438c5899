/*
 * DW SDK callback bound to a LoginManager whose onResult ignores every result code and message.
 */
package cn.draritro.commonsdk.channel;

import com.duwan.sdk.callback.DWCallback;

class DwEmptyCallback implements DWCallback {

    final LoginManager manager;

    DwEmptyCallback(LoginManager manager) {
        super();
        this.manager = manager;
    }
    @Override
    public void onResult(int resultCode, String msg) {
    }
}
