package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * @Description: 上报扩展数据
 */
class DwExtendDataTask implements Runnable {

	final LoginManager manager;
	final Activity activity;
	final CommonSdkExtendData extendData;

	DwExtendDataTask(LoginManager loginManager, Activity activity,
			CommonSdkExtendData extendData) {
		manager = loginManager;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this worker thread a message loop before the upload. loop() then handles what was
		// posted to it and returns, so the thread ends.
		Looper.prepare();
		// Milliseconds since login are sent as whole seconds, e.g. 95500 ms becomes "95".
		final long loginDuration = System.currentTimeMillis()
				- LoginManager.loginTime;

		SdkApi.getInstance(activity).submitExtendData(LoginManager.openId, extendData,
				"" + loginDuration / 1000,"dw");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
