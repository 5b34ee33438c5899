/*
 * Stand-in for the Mogoo SDK's entry point (sign-in and billing can't be had). One shared
 * instance; login answers with the account a test set (or loginResult's cancel or error) and
 * keeps it in the SDK's preferences; pay answers "not paid" unless a test sets paid. Each
 * listener is called in both of its shapes.
 */
package com.mogoo.appserver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mogoo.common.PaymentTO;
import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;
import com.mogoo.listener.DialogListener;
import com.mogoo.listener.PaymentListener;
import com.mogoo.listener.ServiceListener;

public abstract class MGBaseAbstract {
    public static final int LOGIN_COMPLETE = 0;
    public static final int LOGIN_CANCEL = 1;
    public static final int LOGIN_ERROR = 2;

    /** The account (mid) and user name a login answers with, and how the login ends. */
    public static String account = "30001";
    public static String username = "mgplayer";
    public static int loginResult = LOGIN_COMPLETE;
    public static boolean paid = false;
    /** What reached the SDK: the last payment and the last {uid, server id} sent. */
    public static PaymentTO lastPayment;
    public static String[] lastCpSid;

    private static MGBaseAbstract instance;

    public static synchronized MGBaseAbstract getInstance(Class<? extends MGBaseAbstract> impl,
            Activity activity, String appId, String appKey) {
        if (instance == null) {
            try {
                instance = impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public void mgInit(Activity activity, boolean landscape, MGCallbackListener listener) {
        listener.callback(200, "ok");
        listener.initSuccess();
    }

    public void mgLogin(Activity activity, DialogListener listener) {
        if (loginResult == LOGIN_CANCEL) {
            listener.onCancel();
            listener.onCannel();
        } else if (loginResult == LOGIN_ERROR) {
            listener.onError("login failed");
            listener.onError(new DialogError("login failed"));
        } else {
            save(activity, "mg_prefix_mid", account);
            save(activity, "mg_prefix_username", username);
            save(activity, "mg_prefix_gameid", "1");
            Bundle values = new Bundle();
            values.putString("uid", account);
            values.putString("mg_prefix_mid", account);
            listener.onComplete(values);
        }
    }

    private static void save(Context context, String key, String value) {
        context.getSharedPreferences("mogoo", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void mgLogout(Activity activity, ServiceListener listener) {
        listener.mgLogoutResult("logout", 0);
    }

    public void mgDestroy(Activity activity) {
    }

    public void mgPayment(Activity activity, PaymentTO payment, PaymentListener listener) {
        lastPayment = payment;
        if (paid) {
            listener.onMGPayCallBack(1, "0", "paid");
            listener.onComplete(new Bundle());
        } else {
            listener.onMGPayCallBack(0, "-1", "not paid");
            listener.onMogooError(new MogooError("not paid"));
        }
    }

    public void mgSendCpSid(Activity activity, String uid, String serverId) {
        lastCpSid = new String[] { uid, serverId };
    }
}
