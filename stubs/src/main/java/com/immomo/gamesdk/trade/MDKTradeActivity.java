/*
 * Stand-in for the MoMo H5 pay screen. A billing service is not rebuilt: it answers "not paid"
 * (the user gave up).
 */
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.os.Bundle;

public class MDKTradeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
