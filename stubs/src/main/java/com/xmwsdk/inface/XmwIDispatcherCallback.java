/*
 * Stand-in for the XMW SDK's result callback (outside code that can't be had). Codes: 0 done,
 * 99 cancelled by the player, -1 failed.
 */
package com.xmwsdk.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
