/*
 * Stand-in for the MoMo game SDK's request callback.
 */
package com.immomo.gamesdk.http;

import com.immomo.gamesdk.exception.MDKException;

public interface HttpCallBack<T> {
    void onSuccess(T result);

    void onFailure(MDKException e);
}
