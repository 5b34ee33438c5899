/*
 * Implements SdkOfThirdPartner for the demo partner as a lazily created singleton. init stores the
 * InitInfo and reports success at once. login and switchAccount both start LoginActivity, with
 * login type 0 or 1, but only login replaces the stored login listener. pay stores the pay
 * listener and starts AliPayActivity with a POST to the server's alipay path, and exit drops both
 * listeners. The lifecycle hooks are empty, and the share and nearby-user hooks answer their
 * listener at once.
 */
package cn.mibetia.supersdk.channel;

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
import cn.mibetia.supersdk.openinternal.LogUtil;
import cn.mibetia.supersdk.openinternal.ResponseOrder;
import cn.mibetia.supersdk.openinternal.SdkOfThirdPartner;
import cn.mibetia.supersdk.util.SdkConfig;

/**
 * The demo partner: its login is LoginActivity (demo accounts), its pay the web pay page
 * AliPayActivity on the super SDK server. It keeps the init info and the listeners that those
 * screens report to.
 */
public class SuperThirdSdk extends SdkOfThirdPartner {
    private static final String TAG = SuperThirdSdk.class.getSimpleName();
    private static SuperThirdSdk instance;

    private InitInfo initInfo;
    private SuperLoginListener loginListener;
    private SuperPayListener payListener;

    /**
     * Synchronized, so two threads calling this first cannot create two instances; every later
     * call returns the same object.
     */
    public static synchronized SuperThirdSdk getInstance() {
        if (instance == null) {
            instance = new SuperThirdSdk();
        }
        return instance;
    }

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public SuperLoginListener getLoginListener() {
        return loginListener;
    }

    public SuperPayListener getPayListener() {
        return payListener;
    }

    @Override
    public int getThirdPartnerId() {
        return 1000;
    }

    @Override
    public String getThirdPartnerName() {
        return "demo";
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onRestart(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void init(Activity act, InitInfo info, SuperInitListener listener) {
        initInfo = info;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void login(Activity act, SuperLoginListener listener) {
        loginListener = listener;
        // Type 0 marks a first login. switchAccount passes 1 and keeps the listener from the last
        // login, so getLoginListener returns null if login never ran or if exit has run since.
        startLogin(act, 0);
    }

    @Override
    public void switchAccount(Activity act) {
        startLogin(act, 1);
    }

    private void startLogin(Activity act, int loginType) {
        Intent intent = new Intent(act, LoginActivity.class);
        intent.putExtra(LoginActivity.LOGIN_TYPE_TAG, loginType);
        act.startActivity(intent);
    }

    @Override
    public void exit(Activity act) {
        // From here until the next login or pay, getLoginListener and getPayListener return null.
        loginListener = null;
        payListener = null;
    }

    /**
     * Opens the server's web pay page for the order; reaching its return URL completes the pay.
     */
    @Override
    public void pay(Activity act, PayInfo payInfo, SuperPayListener listener) {
        payListener = listener;
        // PayInfo's object has to be a ResponseOrder; any other object makes this cast throw a
        // ClassCastException.
        String orderNo = ((ResponseOrder) payInfo.getObject()).getOrdernum();
        // SERVER_URL is used as a prefix with no separator added, so it has to end in "/". A base
        // of ".../sdk/" gives ".../sdk/alipay".
        String url = SdkConfig.getSetting(act, SdkConfig.SERVER_URL) + "alipay";
        Intent intent = new Intent(act, AliPayActivity.class);
        intent.putExtra(AliPayActivity.url_key, url);
        // Form text joined without URL encoding. For example, order A1 with price 6 gives
        // orderno=A1&price=6.
        intent.putExtra(AliPayActivity.param_key, "orderno=" + orderNo + "&price=" + payInfo.getPrice());
        intent.putExtra(AliPayActivity.method_key, "post");
        intent.putExtra(AliPayActivity.orderno_key, orderNo);
        // The return URL is built from the same SERVER_URL prefix as the pay page, with payreturn
        // appended.
        intent.putExtra(AliPayActivity.callback_key, SdkConfig.getSetting(act, SdkConfig.SERVER_URL) + "payreturn");
        act.startActivity(intent);
    }

    @Override
    public void logout(Activity act, SuperLogoutListener listener) {
        if (listener != null) {
            // Reports onGameExit at once and leaves the stored login and pay listeners in place.
            listener.onGameExit();
        }
    }

    @Override
    public void enterShareBoardView(Context context, int sharetype, String content, SuperShareListener listener) {
        // Answers onSuccess at once without sharing anything; the listener is called without a
        // null check, so it must be given.
        listener.onSuccess();
    }

    @Override
    public void enterPlatform(Activity act) {
    }

    @Override
    public void entryThirdNearbyUser(Context context, SuperNearbyUserListener listener) {
        listener.onCloseView();
    }

    @Override
    public void registerShareShake(Context context, int sharetype, String content, SuperShareListener shakeListener) {
        shakeListener.onSuccess();
    }

    @Override
    public void unregisterShareShake(Context context) {
    }

    @Override
    public void setQQSharePic(String path) {
    }

    @Override
    public void setSharePic(Bitmap bmpUrl) {
    }

    @Override
    public void setShareContent(String text) {
    }

    @Override
    public void collectData(Activity act, CollectInfo collectInfo) {
        // Only logs the role name; nothing is sent anywhere.
        LogUtil.i(TAG, "collectData " + collectInfo.getRolename());
    }

    @Override
    public boolean isSupportFloat() {
        return false;
    }

    @Override
    public boolean isHasPlatform() {
        return false;
    }

    /**
     * Switch account, share board and nearby users are declared as supported, to match the hooks
     * above that answer at once. Float and platform are declared as not supported.
     */
    @Override
    public boolean isHasSwitchAccount() {
        return true;
    }

    @Override
    public boolean isHasShareBoard() {
        return true;
    }

    @Override
    public boolean isHasThirdNearbyUser() {
        return true;
    }
}
