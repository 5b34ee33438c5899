/*
 * Abstract contract that a channel adapter fills in so the super SDK can drive any partner the
 * same way: lifecycle hooks named after the Activity callbacks, then the init, login, pay, logout
 * and exit actions, then sharing and other extras. Each action that reports back does so through a
 * listener type from the open package rather than a return value. The isSupportFloat and isHas*
 * queries report which optional features the partner has, so a caller can check them before using
 * enterPlatform, switchAccount, enterShareBoardView or entryThirdNearbyUser.
 */
package cn.mibetia.supersdk.openinternal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperShareListener;

/**
 * A third partner (channel) that the super SDK drives: its login, pay and extras.
 */
public abstract class SdkOfThirdPartner {
    public abstract int getThirdPartnerId();

    /**
     * SdkConfig.PARTNER describes its manifest setting as holding this name for the partner that
     * runs.
     */
    public abstract String getThirdPartnerName();

    public abstract void onCreate(Context context);

    public abstract void onDestroy(Context context);

    public abstract void onNewIntent(Context context, Intent intent);

    public abstract void onPause(Context context);

    public abstract void onRestart(Context context);

    public abstract void onResume(Context context);

    public abstract void onStart(Context context);

    public abstract void onStop(Context context);

    /**
     * init returns nothing, so code that needs the init result has to wait for the listener's
     * callback.
     */
    public abstract void init(Activity act, InitInfo initInfo, SuperInitListener listener);

    public abstract void login(Activity act, SuperLoginListener listener);

    public abstract void exit(Activity act);

    public abstract void pay(Activity act, PayInfo payInfo, SuperPayListener listener);

    public abstract void logout(Activity act, SuperLogoutListener listener);

    public abstract void enterShareBoardView(Context context, int sharetype, String content, SuperShareListener listener);

    public abstract void switchAccount(Activity act);

    public abstract void enterPlatform(Activity act);

    public abstract void entryThirdNearbyUser(Context context, SuperNearbyUserListener listener);

    public abstract void registerShareShake(Context context, int sharetype, String content, SuperShareListener shakeListener);

    /**
     * Undoes registerShareShake; it takes only a Context, so it cannot pass a listener to report
     * on.
     */
    public abstract void unregisterShareShake(Context context);

    /**
     * Unlike enterShareBoardView and registerShareShake, these three setters take no listener and
     * return nothing, so they report no result.
     */
    public abstract void setQQSharePic(String path);

    public abstract void setSharePic(Bitmap bmpUrl);

    public abstract void setShareContent(String text);

    public abstract void collectData(Activity act, CollectInfo collectInfo);

    public abstract boolean isSupportFloat();

    public abstract boolean isHasPlatform();

    public abstract boolean isHasSwitchAccount();

    public abstract boolean isHasShareBoard();

    public abstract boolean isHasThirdNearbyUser();
}
