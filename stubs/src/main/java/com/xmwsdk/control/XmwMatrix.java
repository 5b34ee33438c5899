/*
 * Stand-in for the XMW SDK's entry point (outside sign-in and billing code that can't be had, not
 * rebuilt). Login answers with an access token made for XmwMatrix.account; pay answers "not paid"
 * (cancelled) unless a test has set paid.
 */
package com.xmwsdk.control;

import android.app.Activity;
import android.text.TextUtils;

import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.PayInfo;

public class XmwMatrix {
    /** The account a login signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "xmw_player";
    /** Set only by a test's own call. */
    public static boolean paid;

    private static boolean initialized;

    public static void initxmw(Activity activity, String launcherActivity) {
        initialized = true;
    }

    public static void invokeLogin(Activity activity, XmwIDispatcherCallback callback, boolean landscape) {
        if (account == null) {
            callback.onFinished(99, "{\"error\":\"cancel\"}");
        } else if (!initialized || account.isEmpty()) {
            callback.onFinished(-1, "{\"error\":\"login failed\"}");
        } else {
            callback.onFinished(0, "{\"access_token\":\"token-" + account + "\"}");
        }
    }

    public static void invokePay(Activity activity, XmwIDispatcherCallback callback, PayInfo payInfo) {
        if (TextUtils.isEmpty(payInfo.purchase_serial)) {
            callback.onFinished(-1, "{\"error\":\"no purchase serial\"}");
        } else if (paid) {
            callback.onFinished(0, "{\"serial\":\"" + payInfo.purchase_serial + "\"}");
        } else {
            callback.onFinished(99, "{\"error\":\"cancel\"}");
        }
    }

    public static void closeXmw(Activity activity) {
        initialized = false;
    }
}
