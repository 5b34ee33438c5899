/* Stand-in for the Mogoo SDK's pay listener, in both shapes (state 1 paid, 0 cancelled). */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface PaymentListener {
    default void onMGPayCallBack(int state, String code, String message) {
    }

    default void onComplete(Bundle values) {
    }

    default void onError(Error error) {
    }

    default void onMogooError(MogooError error) {
    }
}
