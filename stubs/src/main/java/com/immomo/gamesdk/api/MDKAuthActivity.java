/*
 * Stand-in for the MoMo authorization screen that MDKMomo.login opens: it grants at once.
 */
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.os.Bundle;

public class MDKAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
