/*
 * Stand-in for the Wandou games SDK's API object (outside sign-in and billing code that can't be
 * had, not rebuilt). Login signs in WandouGamesApi.account; pay answers "not paid" unless a test
 * has set paid.
 */
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.callback.OnPayFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.PayResult;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;
import com.wandoujia.mariosdk.plugin.api.model.model.WandouPlayer;

public class WandouGamesApi {
    /** The account a login signs in; null: the player cancels; "": the sign-in fails. */
    public static String account = "wandou_player";
    /** Set only by a test's own call. */
    public static boolean paid;

    private WandouPlayer player;

    public WandouGamesApi(Context context, String appKey, String secretKey) {
    }

    public void login(OnLoginFinishedListener listener) {
        if (account == null) {
            listener.onLoginFinished(LoginFinishType.CANCEL, null);
        } else if (account.isEmpty()) {
            listener.onLoginFinished(LoginFinishType.FAILED, null);
        } else {
            player = new WandouPlayer(account, account);
            listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer());
        }
    }

    public WandouPlayer getCurrentPlayerInfo() {
        return player;
    }

    public void logout(OnLogoutFinishedListener listener) {
        player = null;
        listener.onLoginFinished(LogoutFinishType.LOGOUT);
    }

    public void pay(Activity activity, String goodsName, long moneyInFen, String orderId,
            OnPayFinishedListener listener) {
        if (paid && player != null) {
            listener.onPaySuccess(new PayResult());
        } else {
            listener.onPayFail(new PayResult());
        }
    }
}
