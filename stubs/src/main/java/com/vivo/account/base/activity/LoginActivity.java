/*
 * Stand-in for the vivo account SDK's login screen (outside code that can't be had): when it runs
 * it signs in VivoAccountManager.account, tells the registered listeners, and closes.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.account.base.accounts.VivoAccountManager;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoAccountManager.getInstance(this).finishLogin();
        finish();
    }
}
