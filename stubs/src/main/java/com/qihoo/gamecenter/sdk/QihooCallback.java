/* Stand-in for the 360 game SDK's result callback (outside code that can't be had). Codes: 0 done, 1 cancelled, -1 failed. */
package com.qihoo.gamecenter.sdk;

public interface QihooCallback {
    void onFinished(int code, String data);
}
