/*
 * Stand-in for the oppo game centre SDK (outside sign-in and billing code that can't be had, not
 * rebuilt). Login signs in GameCenterSDK.account and the user info describes the signed-in
 * account; pay answers "not paid" unless a test has set paid; the last role report is kept.
 */
package com.nearme.gamecenter.open.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class GameCenterSDK {
    /** The account a login signs in; null: the player cancels; "": the user info can't be had. */
    public static String account = "oppo_player";
    /** Set only by a test's own call. */
    public static boolean paid;
    /** The last role report, "roleId,roleName,roleLevel,serverId"; null until one is sent. */
    public static String lastRoleReport;

    private static final GameCenterSDK instance = new GameCenterSDK();
    private String signedIn;

    public static void init(String appKey, String appSecret, Context context) {
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(ApiCallback callback, Activity activity) {
        signedIn = account;
        if (account == null) {
            callback.onFailure("{\"msg\":\"cancel\"}", 1004);
        } else {
            callback.onSuccess("{\"token\":\"token-" + account + "\"}", 200);
        }
    }

    public void doGetUserInfo(ApiCallback callback, Activity activity) {
        if (TextUtils.isEmpty(signedIn)) {
            callback.onFailure("{\"msg\":\"no user\"}", 1004);
        } else {
            callback.onSuccess("{\"id\":\"" + signedIn + "\",\"username\":\"" + signedIn + "\"}", 200);
        }
    }

    public void doPay(ApiCallback callback, Activity activity, String orderId, int amountInFen,
            String productName) {
        if (paid && !TextUtils.isEmpty(signedIn)) {
            callback.onSuccess(orderId, 1001);
        } else {
            callback.onFailure(orderId, 1004);
        }
    }

    public void doSubmitRoleInfo(String roleId, String roleName, String roleLevel, String serverId,
            Activity activity) {
        lastRoleReport = roleId + "," + roleName + "," + roleLevel + "," + serverId;
    }
}
