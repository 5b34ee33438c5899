/*
 * Stand-in for the plugin host's RSDKPush facade: it only keeps whether push is started.
 */
package com.rsdk.framework.java;

public class RSDKPush {
    private static final RSDKPush instance = new RSDKPush();

    public boolean started;

    public static RSDKPush getInstance() {
        return instance;
    }

    public void startPush() {
        started = true;
    }

    public void closePush() {
        started = false;
    }
}
