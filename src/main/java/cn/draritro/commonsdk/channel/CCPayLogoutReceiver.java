/*
 * Listens for the adapter's logout action broadcast, logs the account out of DCAccount and reports
 * a successful relogin-finish to the callback.
 */
package cn.draritro.commonsdk.channel;

import android.content.Context;
import android.content.Intent;

import com.dataeye.DCAccount;
import com.lion.ccpay.app.LoginOutBroadcastReceiver;

class CCPayLogoutReceiver extends LoginOutBroadcastReceiver {
    final CCPaySdkAdapter owner;

    CCPayLogoutReceiver(CCPaySdkAdapter owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(this.owner.logoutAction)) {
            DCAccount.logout();
            this.owner.callback.ReloginOnFinish("注销成功",
                    0);
        }
    }
}
