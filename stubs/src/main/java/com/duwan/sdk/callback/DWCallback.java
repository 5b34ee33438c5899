/*
 * Stand-in for the DW SDK's result callback (outside code that can't be had). Codes: 1 init done,
 * 5 login done (msg is JSON with account_id), 6 login cancelled, 7 login failed, 8 paid, 9 not paid.
 */
package com.duwan.sdk.callback;

public interface DWCallback {
    void onResult(int resultCode, String msg);
}
