package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports the ewan user's role data to the common SDK server with the seconds since login, on
 * its own thread, like the other channels' report tasks.
 */
class EwanExtendDataTask implements Runnable {
	final EwanPlatform platform;
	final Activity activity;
	final CommonSdkExtendData data;

	EwanExtendDataTask(EwanPlatform platform, Activity activity, CommonSdkExtendData data) {
		this.platform = platform;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		long online = System.currentTimeMillis() - EwanPlatform.loginTime;
		SdkApi.getInstance(activity).submitExtendData(EwanPlatform.openId, data, online / 1000 + "", "ewan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
