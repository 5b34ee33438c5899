/*
 * Stand-in for the 360 game SDK (outside sign-in and billing code that can't be had, not rebuilt).
 * Login answers with an access token made for QihooGameSdk.account; pay answers "not paid" unless
 * a test has set paid.
 */
package com.qihoo.gamecenter.sdk;

import android.app.Activity;

public class QihooGameSdk {
    /** The account a login signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "qihoo_player";
    /** Set only by a test's own call. */
    public static boolean paid;

    public static void init(Activity activity, String appId, String appKey) {
    }

    public static void login(Activity activity, QihooCallback callback) {
        if (account == null) {
            callback.onFinished(1, "{\"error\":\"cancel\"}");
        } else if (account.isEmpty()) {
            callback.onFinished(-1, "{\"error\":\"login failed\"}");
        } else {
            callback.onFinished(0, "{\"access_token\":\"" + account + "\"}");
        }
    }

    public static void pay(Activity activity, String orderId, int amountInFen, String productName,
            QihooCallback callback) {
        callback.onFinished(paid ? 0 : 1, "{\"order_id\":\"" + orderId + "\"}");
    }
}
