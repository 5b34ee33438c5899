package cn.draritro.commonsdk.channel;

import android.app.Activity;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Reports role data of the AnJuBao, MoMo and YouZi channels to the common SDK server, with the
 * seconds since the channel's last login.
 */
class ChannelReportTask implements Runnable {
	private final Activity activity;
	private final CommonSdkExtendData data;
	private final String userId;
	private final long loginTime;
	private final String channel;

	ChannelReportTask(Activity activity, CommonSdkExtendData data, String userId, long loginTime,
			String channel) {
		this.activity = activity;
		this.data = data;
		this.userId = userId;
		this.loginTime = loginTime;
		this.channel = channel;
	}

	@Override
	public void run() {
		long onlineTime = System.currentTimeMillis() - loginTime;
		SdkApi.getInstance(activity).submitExtendData(userId, data, onlineTime / 1000 + "", channel);
		PhoneInfoUtil.isFirst = true;
	}
}
