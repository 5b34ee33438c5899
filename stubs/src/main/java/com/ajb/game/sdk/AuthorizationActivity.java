/*
 * Stand-in for the AJB SDK's authorization screen: it authorizes the account GameInterface holds
 * at once and finishes with the success result (failure when that account is 0).
 */
package com.ajb.game.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.ajb.ajb_game_sdk_lib.api.GameInterface;
import com.ajb.ajb_game_sdk_lib.constant.SdkConfig;

public class AuthorizationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(GameInterface.dyId != 0 ? SdkConfig.GAME_AUTHORIZATION_RESULT_SUCCESS
                : SdkConfig.GAME_AUTHORIZATION_RESULT_FAIL);
        finish();
    }
}
