/*
 * Posts the role data with whole seconds since the 360 login to the common server on its own
 * thread, then lets the thread end.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class QihooReportTask implements Runnable {
	final Activity activity;
	final CommonSdkExtendData data;

	QihooReportTask(Activity activity, CommonSdkExtendData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Whole seconds since the last login.
		long playTime = System.currentTimeMillis() - QihooPlatform.loginTime;
		// userInfo must already be set, so this needs a finished login.
		SdkApi.getInstance(activity).submitExtendData(QihooPlatform.userInfo.getId(), data, playTime / 1000 + "", "360");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
