/*
 * Stand-in for the vivo payment screen (outside billing code that can't be had, not rebuilt): it
 * answers "not paid" unless a test has set paid (and pays only an order that carries a signature).
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    /** Set only by a test's own call. */
    public static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", paid && getIntent().getStringExtra("signature") != null);
        setResult(RESULT_OK, result);
        finish();
    }
}
