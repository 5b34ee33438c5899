/*
 * Stand-in for the plugin host's HTTP helper (outside code): the listener of one request.
 */
package com.rsdk.Util;

public interface SdkHttpListener {
    void onResponse(String response);

    void onError();
}
