/*
 * Sends BaiNa extend data on a worker thread, passing whole seconds since the adapter's last login
 * as the time value.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class BaiNaReportTask implements Runnable {
    final BaiNaSdkAdapter owner;
    final CommonSdkExtendData data;
    final Activity activity;

    BaiNaReportTask(BaiNaSdkAdapter owner, CommonSdkExtendData data, Activity activity) {
        this.owner = owner;
        this.data = data;
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        long elapsed = System.currentTimeMillis() - BaiNaSdkAdapter.loginTime;
        // Nothing is sent until a login has set the uid, or when data is null.
        if ((!TextUtils.isEmpty(this.owner.uid)) && (this.data != null)) {
            // Long division drops the remainder, so 125400 ms gives "125".
            String timeDis = elapsed / 1000 + "";
            SdkApi.getInstance(this.activity).submitExtendData(this.owner.uid, this.data, timeDis, "bn");
        }
        // Reset whether or not a report was sent.
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
