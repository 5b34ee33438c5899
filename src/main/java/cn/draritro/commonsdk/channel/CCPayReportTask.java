/*
 * Submits CCPay extend data on a worker thread, using the user id held in CommonBackLoginInfo.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class CCPayReportTask implements Runnable {
    final CCPaySdkAdapter owner;
    final Activity activity;
    final CommonSdkExtendData data;

    CCPayReportTask(CCPaySdkAdapter owner,
                    Activity activity, CommonSdkExtendData data) {
        this.owner = owner;
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        Looper.prepare();
        // The time value is an empty string here, and no login check is made, so the report is
        // sent even before any login.
        SdkApi.getInstance(this.activity).submitExtendData(
                CommonBackLoginInfo.getInstance().userId, this.data, "",
                "ccpay");
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
