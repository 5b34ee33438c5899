/*
 * Stand-in for the BaiNa SDK (sign-in and billing can't be had): login answers with the user a
 * test set, or cancels; an order is cancelled by the player unless a test sets orderType (100
 * paid, 199 error).
 */
package com.baina.sdk;

import android.app.Activity;

import com.baina.sdk.entity.BNSDKOrderResult;

public class BNSDK {
    public static int userId = 40001;
    public static String userName = "bnplayer";
    public static boolean cancelLogin = false;
    public static int orderType = 0;
    /** What reached the SDK: the orientation and the last order's id, yuan and notice URL. */
    public static int orientation;
    public static String lastOrderId;
    public static int lastAmount;
    public static String lastNotifyUrl;

    private static final BNSDK instance = new BNSDK();

    public static BNSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public void setOrientation(int orientation) {
        BNSDK.orientation = orientation;
    }

    public void login(Activity activity, OnBNSDKListener listener) {
        if (cancelLogin) {
            listener.OnLoginCancel();
        } else {
            listener.OnLoginFinish(userId, userName, "sign-" + userId);
        }
    }

    public int order(Activity activity, String orderId, String desc, int amount, String callbackInfo,
            String notifyUrl, OnBNSDKListener listener) {
        lastOrderId = orderId;
        lastAmount = amount;
        lastNotifyUrl = notifyUrl;
        listener.OnOrderApply(orderId);
        if (orderType == 0) {
            listener.OnOrderCancel("cancelled");
        } else {
            listener.OnOrderFinish(orderType, new BNSDKOrderResult(orderId, amount, orderType == 100 ? "paid" : "error"));
        }
        return 0;
    }
}
