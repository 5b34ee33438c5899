/*
 * Stand-in for the plugin host's RSDKIAP facade: the ids of the loaded payment plugins (manifest
 * meta-data RSDK_IAP_PLUGINS) and the host's pay-in-progress guard.
 */
package com.rsdk.framework.java;

import java.util.ArrayList;

public class RSDKIAP {
    private static final RSDKIAP instance = new RSDKIAP();

    /** True while a payment is in progress; resetPayState clears it before a new one. */
    public boolean paying;

    public static RSDKIAP getInstance() {
        return instance;
    }

    public ArrayList<String> getPluginId() {
        return RSDKPlugins.ids("RSDK_IAP_PLUGINS");
    }

    public void resetPayState() {
        paying = false;
    }
}
