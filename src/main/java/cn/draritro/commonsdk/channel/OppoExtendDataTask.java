package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class OppoExtendDataTask implements Runnable {

	final Activity activity;
	final OppoSdk sdk;
	final CommonSdkExtendData data;

	OppoExtendDataTask(OppoSdk oppoSdk, Activity act,
			CommonSdkExtendData extendData) {
		this.sdk = oppoSdk;
		this.activity = act;
		this.data = extendData;
	}

	@Override
	public void run() {
		// The Looper.loop at the end handles what was posted to it, then returns, so this thread
		// ends after the report.
		Looper.prepare();
		// Sent in whole seconds. 90500 ms becomes "90".
		long loginDuration = System.currentTimeMillis() - OppoSdk
				.loginTime;
		sdk.reportExtendData(activity, data);
		SdkApi.getInstance(activity).submitExtendData(OppoSdk.userInfo.id, data,
				loginDuration / 1000 + "", "oppo");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
