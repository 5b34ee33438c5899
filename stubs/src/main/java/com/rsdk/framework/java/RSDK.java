/*
 * Stand-in for the plugin host's RSDK facade (outside code that can't be had). It answers from the
 * app's settings: the manifest meta-data RSDK_CHANNEL_ID, RSDK_SUB_APP_ID and RSDK_CUSTOM_PARAM.
 */
package com.rsdk.framework.java;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class RSDK {
    private static final RSDK instance = new RSDK();

    public static RSDK getInstance() {
        return instance;
    }

    public static String getChannelId() {
        return setting("RSDK_CHANNEL_ID");
    }

    public static String getSubAppId() {
        return setting("RSDK_SUB_APP_ID");
    }

    public String getCustomParam() {
        return setting("RSDK_CUSTOM_PARAM");
    }

    /** A manifest meta-data value of the running app, as text; "" when missing. */
    static String setting(String key) {
        try {
            Application app = ActivityThread.currentApplication();
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
