/*
 * Stand-in for the vivo account SDK's manager (outside code that can't be had; a sign-in service,
 * not rebuilt). It keeps the registered account listeners, which its LoginActivity stand-in tells
 * how the sign-in ended, and keeps the last role report it was sent.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VivoAccountManager {
    /** The account the login screen signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "vivo_player";
    /** The last role report, "roleId,roleLevel,serverName,roleName"; null until one is sent. */
    public static String lastRoleReport;

    private static VivoAccountManager instance;
    private final List<OnVivoAccountChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized VivoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new VivoAccountManager();
        }
        return instance;
    }

    public void registeListener(OnVivoAccountChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisteListener(OnVivoAccountChangedListener listener) {
        listeners.remove(listener);
    }

    /** Called by the login screen stand-in when it closes. */
    public void finishLogin() {
        for (OnVivoAccountChangedListener listener : listeners) {
            if (account == null) {
                listener.onAccountLoginCancled();
            } else {
                listener.onAccountLogin(account, account, account.isEmpty() ? "" : "token-" + account);
            }
        }
    }

    public static void vivoAccountreportRoleInfo(String roleId, String roleLevel, String serverName,
            String roleName, Activity activity) {
        lastRoleReport = roleId + "," + roleLevel + "," + serverName + "," + roleName;
    }

    public static void vivoAccountreportPlayTimeInfo(Activity activity) {
    }
}
