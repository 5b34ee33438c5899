/*
 * Stand-in for the Duoku SDK's result callback (outside code that can't be had). Codes: 0 done,
 * 1 cancelled, -1 failed; a login's data is JSON with uid and name.
 */
package com.duoku.platform;

public interface DkCallback {
    void onResponse(int code, String data);
}
