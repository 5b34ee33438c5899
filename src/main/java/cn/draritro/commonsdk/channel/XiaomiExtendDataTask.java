package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XiaomiExtendDataTask implements Runnable {
	final XiaomiSdk owner;
	final Activity activity;
	final CommonSdkExtendData data;

	XiaomiExtendDataTask(XiaomiSdk xiaomiSdk, Activity activity, CommonSdkExtendData extendData) {
		owner = xiaomiSdk;
		this.activity = activity;
		data = extendData;
	}

	@Override
	public void run() {
		// Gives this worker thread a message queue for code that creates Handlers. loop() then
		// handles what was posted to it and returns, so the thread ends.
		Looper.prepare();
		// Milliseconds since login, sent as whole seconds; for example, 125400 ms gives "125".
		long loginDuration = System.currentTimeMillis() - XiaomiSdk.loginTime;
		SdkApi.getInstance(activity).submitExtendData(XiaomiSdk.loginAccount.getUid() + "", data, loginDuration/1000 + "", "mi");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
