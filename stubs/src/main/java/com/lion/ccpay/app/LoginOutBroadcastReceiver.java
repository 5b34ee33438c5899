/* Stand-in for the CCPay SDK's receiver of its logout broadcast (action CCPAY_LOGINOUT_ACTION). */
package com.lion.ccpay.app;

import android.content.BroadcastReceiver;

public abstract class LoginOutBroadcastReceiver extends BroadcastReceiver {
}
