/*
 * Stand-in helper of the plugin host's RSDK facade: the ids of the loaded plugins of one kind,
 * read from a comma-separated manifest meta-data value.
 */
package com.rsdk.framework.java;

import java.util.ArrayList;

class RSDKPlugins {
    static ArrayList<String> ids(String key) {
        ArrayList<String> ids = new ArrayList<>();
        for (String id : RSDK.setting(key).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
