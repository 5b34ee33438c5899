/*
 * Sends the role data, with the XMW uid and whole seconds since the XMW login, to the common
 * server on a worker thread, which ends after the report.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class XmwRoleReportTask implements Runnable {
	final XmwChannel channel;
	final CommonSdkExtendData extendData;
	final Activity activity;

	XmwRoleReportTask(XmwChannel channel, CommonSdkExtendData extendData, Activity activity) {
		this.channel = channel;
		this.extendData = extendData;
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Whole seconds since the last login.
		long playTime = System.currentTimeMillis() - XmwChannel.loginTime;
		// uid comes from the user-info reply, so a report made before login sends whatever uid the
		// channel holds.
		SdkApi.getInstance(activity).submitExtendData(channel.uid, extendData, playTime / 1000 + "", "xmwan");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
