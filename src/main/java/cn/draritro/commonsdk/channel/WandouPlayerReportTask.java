package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

class WandouPlayerReportTask implements Runnable {
	final WandouChannel outer;
	final Activity activity;
	final CommonSdkExtendData extendData;

	WandouPlayerReportTask(WandouChannel outer, Activity activity,
			CommonSdkExtendData extendData) {
		this.outer = outer;
		this.activity = activity;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		long currentTime = System.currentTimeMillis();
		long PlayTime = (currentTime - WandouChannel.loginTimeMillis);
		// Skips the server report when no player is logged in, e.g. right after a logout. Read
		// once, as a logout on another thread may clear it.
		WandouPlayer player = WandouChannel.currentPlayer;
		if (player!=null) {
			SdkApi.getInstance(activity).submitExtendData(
					player.getId(), extendData, PlayTime / 1000 + "",
					"wandou");
		}
		// Reset whether or not a report was sent.
		PhoneInfoUtil.isFirst = true;
		// Handles what was posted to this thread's looper, then returns.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
