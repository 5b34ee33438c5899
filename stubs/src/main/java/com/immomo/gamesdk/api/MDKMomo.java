/*
 * Stand-in for the MoMo game SDK's MDKMomo: login opens the MoMo authorization screen for request
 * 122 and loginWithAuth turns its result into the signed-in account (the one a test or the
 * example sets in account); the app's foreground notices are kept in active.
 */
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

public class MDKMomo {
    public static final int AUTH_REQUEST = 122;

    /** The MoMo account this stand-in signs in. */
    public static MDKPersional account = new MDKPersional("momo10001", "momo player");

    /** Whether the app last told the SDK it is in the foreground. */
    public static boolean active;

    private static final MDKMomo instance = new MDKMomo();

    public static MDKMomo defaultMDKMomo() {
        return instance;
    }

    public void login(Activity activity, HttpCallBack<MDKPersional> callBack) {
        activity.startActivityForResult(new Intent(activity, MDKAuthActivity.class), AUTH_REQUEST);
    }

    public void loginWithAuth(int requestCode, int resultCode, Intent data,
            HttpCallBack<MDKPersional> callBack, Activity activity) {
        if (requestCode == AUTH_REQUEST && resultCode == Activity.RESULT_OK) {
            callBack.onSuccess(account);
        } else {
            callBack.onFailure(new MDKException("authorization not granted: " + resultCode));
        }
    }

    public void appBecomeActive() {
        active = true;
    }

    public void appBecomeBackgroud() {
        active = false;
    }
}
