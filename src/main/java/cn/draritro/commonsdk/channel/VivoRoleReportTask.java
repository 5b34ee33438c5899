/*
 * Runs off the main thread to send a role report. It posts the channel's user id, the role data
 * and the seconds since the last login to the server. It then makes the library's role report only
 * when the role level is 0. A looper is prepared at the start and drained before the thread ends.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.VivoAccountManager;

class VivoRoleReportTask implements Runnable {
	final VivoChannel channel;
	final Activity activity;
	final CommonSdkExtendData extendData;

	VivoRoleReportTask(VivoChannel channel, Activity activity, CommonSdkExtendData extendData) {
		this.channel = channel;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long currentTime = System.currentTimeMillis();
		// Milliseconds since login, divided by 1000 when sent: login at 1,000,000 and now
		// 1,125,500 gives 125 seconds.
		long PlayTime = (currentTime - VivoChannel.loginTimeMillis);
		SdkApi.getInstance(activity).submitExtendData(channel.userId, extendData,
				PlayTime/1000 + "", "vivo");
		PhoneInfoUtil.isFirst = true;
		try {
			// A level that is not an integer throws and silently skips the library report.
			int roleLevel = Integer.valueOf(extendData.getRoleLevel());
			if (roleLevel==0) {
				VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(), extendData.getRoleLevel(), extendData.getServceName(), extendData.getRoleName(),activity);
			}
		} catch (Exception e) {
		}
		// Handles what was posted to the looper, then returns, so the thread ends after the report.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
