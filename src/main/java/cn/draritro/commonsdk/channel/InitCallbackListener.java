/*
 * Adapts the channel SDK's init result to the common callback: status 200 reports success with
 * code 0, and any other status reports failure with code -1.
 */
package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.mogoo.appserver.MGCallbackListener;

class InitCallbackListener implements MGCallbackListener {

	final CommonSdkCallBack callBack;
	final MogooSdk2 sdk;

	InitCallbackListener(MogooSdk2 sdk, CommonSdkCallBack callBack) {
		this.sdk = sdk;
		this.callBack = callBack;
	}

	@Override
	public void callback(int code, String message) {
		if (code == 200) {
			callBack.initOnFinish("初始化成功", 0);
		} else {
			callBack.initOnFinish("初始化失败", -1);
        }
	}

}
