/*
 * Stand-in for the Xiaomi game centre SDK's entry point (sign-in and billing can't be had): login
 * answers with the account a test set (code 0) or with loginCode; pay answers "not paid" (-18003,
 * failed) unless a test sets payCode.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

public class MiCommplatform {
    /** The account a login answers with, when loginCode is 0. */
    public static MiAccountInfo account = new MiAccountInfo(20001L, "miplayer");
    public static int loginCode = 0;
    public static int payCode = -18003;
    /** The settings of the last Init, the last purchase, and whether the entrance page is there. */
    public static MiBuyInfoOnline lastBuy;
    public static boolean entranceAvailable = true;

    public static MiAppInfo appInfo;

    private static final MiCommplatform instance = new MiCommplatform();

    public static void Init(Activity activity, MiAppInfo info) {
        appInfo = info;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == 0 ? account : null);
    }

    public int miUniPayOnline(Activity activity, MiBuyInfoOnline buyInfo, Bundle extra, OnPayProcessListener listener) {
        lastBuy = buyInfo;
        listener.finishPayProcess(payCode);
        return 0;
    }

    public boolean canOpenEntrancePage() {
        return entranceAvailable;
    }
}
