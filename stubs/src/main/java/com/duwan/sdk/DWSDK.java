/*
 * Stand-in for the DW SDK's entry point (outside sign-in and billing code that can't be had, not
 * rebuilt). Login signs in DWSDK.account; pay answers "not paid" unless a test has set paid.
 */
package com.duwan.sdk;

import android.app.Activity;

import com.duwan.sdk.callback.DWCallback;

public class DWSDK {
    /** The account a login signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "dw_player";
    /** Set only by a test's own call. */
    public static boolean paid;

    private static String signedIn;

    public static void init(Activity activity, String appId, String appKey, DWCallback callback) {
        callback.onResult(1, "{\"app_id\":\"" + appId + "\"}");
    }

    public static void login(Activity activity, DWCallback callback) {
        signedIn = account;
        if (account == null) {
            callback.onResult(6, "{\"msg\":\"cancel\"}");
        } else if (account.isEmpty()) {
            callback.onResult(7, "{\"msg\":\"login failed\"}");
        } else {
            callback.onResult(5, "{\"account_id\":\"" + account + "\"}");
        }
    }

    public static void pay(Activity activity, String orderId, int amountInFen, String productName,
            DWCallback callback) {
        if (paid && signedIn != null && !signedIn.isEmpty()) {
            callback.onResult(8, "{\"order_id\":\"" + orderId + "\"}");
        } else {
            callback.onResult(9, "{\"order_id\":\"" + orderId + "\"}");
        }
    }
}
