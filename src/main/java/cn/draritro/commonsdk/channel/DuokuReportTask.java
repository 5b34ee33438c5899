package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DuokuReportTask implements Runnable {
    final DuokuSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData data;

    DuokuReportTask(DuokuSdkAdapter adapter, Activity activity, CommonSdkExtendData data) {
        this.adapter = adapter;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper so code needing one can run here; loop() at the end
        // then handles what was posted to it and returns.
        Looper.prepare();
        long endTime = System.currentTimeMillis();
        long timeDis = endTime - DuokuSdkAdapter.loginTime;
        // Whole seconds since DuokuSdkAdapter.loginTime; long division drops the remainder, so
        // 91500 ms gives "91".
        String alltime = timeDis / 1000 + "";
        SdkApi.getInstance(activity).submitExtendData(
                DuokuSdkAdapter.userId, data, alltime,
                "duoku");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
