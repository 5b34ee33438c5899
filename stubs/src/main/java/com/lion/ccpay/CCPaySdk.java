/*
 * Stand-in for the CCPay SDK (sign-in and billing can't be had): login answers with the user a
 * test set (or a failed login); pay answers "not paid" (status 0002) unless a test sets
 * payStatus ("0000" or "0001" paid).
 */
package com.lion.ccpay;

import android.app.Activity;

import com.lion.ccpay.login.LoginListener;
import com.lion.ccpay.pay.PayListener;
import com.lion.ccpay.pay.vo.PayResult;
import com.lion.ccpay.user.vo.LoginResult;

public class CCPaySdk {
    public static String userId = "50001";
    public static String displayName = "ccplayer";
    public static boolean loginSucceeds = true;
    public static String payStatus = "0002";
    /** What reached the SDK: the last pay's product and order ids. */
    public static String lastProductId;
    public static String lastOrderId;

    private static final CCPaySdk instance = new CCPaySdk();

    public static CCPaySdk getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public void login(Activity activity, LoginListener listener) {
        LoginResult result = new LoginResult();
        result.isSuccess = loginSucceeds;
        if (loginSucceeds) {
            result.userId = userId;
            result.displayName = displayName;
        }
        listener.onComplete(result);
    }

    public void pay(Activity activity, String productId, String orderId, PayListener listener) {
        lastProductId = productId;
        lastOrderId = orderId;
        PayResult result = new PayResult();
        result.statusCode = payStatus;
        listener.onComplete(result);
    }
}
