/*
 * Stand-in for the plugin host's RSDKAnalytics facade: the ids of the loaded plugins, from the
 * manifest meta-data RSDK_ANALYTICS_PLUGINS.
 */
package com.rsdk.framework.java;

import java.util.ArrayList;

public class RSDKAnalytics {
    private static final RSDKAnalytics instance = new RSDKAnalytics();

    public static RSDKAnalytics getInstance() {
        return instance;
    }

    public ArrayList<String> getPluginId() {
        return RSDKPlugins.ids("RSDK_ANALYTICS_PLUGINS");
    }
}
