/* Stand-in for the oppo game centre SDK's result callback (outside code that can't be had). */
package com.nearme.gamecenter.open.api;

public interface ApiCallback {
    void onSuccess(String content, int resultCode);

    void onFailure(String content, int resultCode);
}
