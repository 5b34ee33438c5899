/* Stand-in for the Mogoo SDK's login listener, in both shapes that the adapters use. */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;

public interface DialogListener {
    default void onComplete(Bundle values) {
    }

    default void onCancel() {
    }

    default void onCannel() {
    }

    default void onError(String message) {
    }

    default void onError(DialogError error) {
    }

    default void onMogooError(MogooError error) {
    }
}
