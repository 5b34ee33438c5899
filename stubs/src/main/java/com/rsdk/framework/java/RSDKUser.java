/*
 * Stand-in for the plugin host's RSDKUser facade: the ids of the loaded plugins, from the
 * manifest meta-data RSDK_USER_PLUGINS.
 */
package com.rsdk.framework.java;

import java.util.ArrayList;

public class RSDKUser {
    private static final RSDKUser instance = new RSDKUser();

    public static RSDKUser getInstance() {
        return instance;
    }

    public ArrayList<String> getPluginId() {
        return RSDKPlugins.ids("RSDK_USER_PLUGINS");
    }
}
