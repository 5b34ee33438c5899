/* Stand-in for the Mogoo SDK's init listener, in both shapes that the adapters use (200 = ok). */
package com.mogoo.appserver;

public interface MGCallbackListener {
    default void callback(int code, String message) {
    }

    default void initSuccess() {
    }

    default void initFailer(int errorcode) {
    }
}
