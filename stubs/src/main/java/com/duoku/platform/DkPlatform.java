/*
 * Stand-in for the Duoku SDK (outside sign-in and billing code that can't be had, not rebuilt).
 * Login signs in DkPlatform.account; pay answers "not paid" unless a test has set paid.
 */
package com.duoku.platform;

import android.app.Activity;

public class DkPlatform {
    /** The account a login signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "duoku_player";
    /** Set only by a test's own call. */
    public static boolean paid;

    public static void init(Activity activity, String appId, String appKey) {
    }

    public static void login(Activity activity, DkCallback callback) {
        if (account == null) {
            callback.onResponse(1, "{\"error\":\"cancel\"}");
        } else if (account.isEmpty()) {
            callback.onResponse(-1, "{\"error\":\"login failed\"}");
        } else {
            callback.onResponse(0, "{\"uid\":\"" + account + "\",\"name\":\"" + account + "\"}");
        }
    }

    public static void pay(Activity activity, String orderId, int amountInFen, String productName,
            DkCallback callback) {
        callback.onResponse(paid ? 0 : 1, "{\"order_id\":\"" + orderId + "\"}");
    }
}
