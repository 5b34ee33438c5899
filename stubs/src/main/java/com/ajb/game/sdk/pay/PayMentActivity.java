/*
 * Stand-in for the AJB SDK's payment screen. A billing service is not rebuilt: it answers "not
 * paid" (a result without data).
 */
package com.ajb.game.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

public class PayMentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
