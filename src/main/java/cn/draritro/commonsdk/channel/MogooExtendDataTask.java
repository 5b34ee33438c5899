package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.mogoo.appserver.MGBaseAbstract;
import com.mogoo.mg.Mogoo;

class MogooExtendDataTask implements Runnable {

	final Activity activity;
	final CommonSdkExtendData data;
	final MogooSdk2 sdk;

	MogooExtendDataTask(MogooSdk2 sdk, Activity act, CommonSdkExtendData data) {
		this.sdk = sdk;
		this.activity = act;
		this.data = data;
	}

	@Override
	public void run() {
		// Lets code that needs a Looper run on this worker thread. The Looper.loop below handles
		// what was posted to it, then returns, so the thread ends after a report.
		Looper.prepare();
		// Milliseconds since the last login. 125400 ms is sent as "125".
		long loginDuration = (System.currentTimeMillis() - MogooSdk2.loginTime);
		String[] keyIds = PhoneInfoUtil.getKeyId(activity);
		// With null data nothing is sent and the loop never starts, so the thread ends.
		if (data != null) {
			MGBaseAbstract.getInstance(Mogoo.class, activity, keyIds[0],
					keyIds[1]).mgSendCpSid(activity, MogooSdk2.userId,
					data.getServceId());
			SdkApi.getInstance(activity).submitExtendData(MogooSdk2.userId, data,
					loginDuration / 1000 + "", "mogoo");
			PhoneInfoUtil.isFirst = true;
			Looper.myLooper().quitSafely();
			Looper.loop();
		}
	}
}
