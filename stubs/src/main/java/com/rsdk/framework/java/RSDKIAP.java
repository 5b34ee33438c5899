/*
 * Stand-in for the plugin host's RSDKIAP facade: the ids of the loaded payment plugins (manifest
 * meta-data RSDK_IAP_PLUGINS) and the reset of the host's pay state, which keeps none here.
 */
package com.rsdk.framework.java;

import java.util.ArrayList;

public class RSDKIAP {
    private static final RSDKIAP instance = new RSDKIAP();

    public static RSDKIAP getInstance() {
        return instance;
    }

    public ArrayList<String> getPluginId() {
        return RSDKPlugins.ids("RSDK_IAP_PLUGINS");
    }

    public void resetPayState() {
    }
}
