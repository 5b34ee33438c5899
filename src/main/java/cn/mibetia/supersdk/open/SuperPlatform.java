/*
 * Singleton facade the game calls. Every method forwards its arguments unchanged to the
 * SuperSdkFlow singleton, and the four isHas queries return the flow's answer. Most calls first
 * write a log entry through SuperSdkFileUtil, passing the Activity or Context when the call has
 * one. init writes only after forwarding, and getCode, the two role bind calls and onNewIntent
 * write none.
 */
package cn.mibetia.supersdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.mibetia.supersdk.flow.SuperSdkFlow;

/**
 * The super SDK's API for the game (the common SDK's "ewan" channel calls it). Each call is
 * recorded in the API call log (SuperSdkFileUtil, debug mode 1055) and runs in SuperSdkFlow.
 * Listeners are answered on the UI thread; pay is called on the UI thread.
 */
public class SuperPlatform {
    private static SuperPlatform instance;

    /**
     * Lazy and synchronized, so concurrent first calls still get one instance.
     */
    public static synchronized SuperPlatform getInstance() {
        if (instance == null) {
            instance = new SuperPlatform();
        }
        return instance;
    }

    /**
     * Fetched on every call rather than kept in a field; SuperSdkFlow.getInstance hands back the
     * same object each time.
     */
    private SuperSdkFlow flow() {
        return SuperSdkFlow.getInstance();
    }

    /**
     * Creates FlowHelper and resolves the partner through the flow; init does both as well.
     */
    public void onCreate(Activity act) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_CREATE, act);
        flow().onCreate(act);
    }

    /**
     * The entry is written after the flow returns, so it is written even when init returns early
     * for a repeated or in-flight call.
     */
    public void init(Activity act, InitInfo initInfo, SuperInitListener listener) {
        flow().init(act, initInfo, listener);
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_INIT, act);
    }

    /**
     * Logged even when the flow refuses because init has not succeeded.
     */
    public void login(Activity act, SuperLoginListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_LOGIN, act);
        flow().login(act, listener);
    }

    public void switchAccount(Activity act) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_SWITCH_ACCOUNT, act);
        flow().switchAccount(act);
    }

    /**
     * Logged before the flow's checks, so a dropped repeat or a not-logged-in failure still leaves
     * an entry.
     */
    public void pay(Activity act, PayInfo payInfo, SuperPayListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_PAY, act);
        flow().pay(act, payInfo, listener);
    }

    public void logout(Activity act, SuperLogoutListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_LOGOUT, act);
        flow().logout(act, listener);
    }

    public void exit(Activity act) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.EXIT, act);
        flow().exit(act);
    }

    public void enterPlatform(Activity act) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ENTER_PLATFORM, act);
        flow().enterPlatform(act);
    }

    public void collectData(Activity act, CollectInfo collectInfo) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_COLLECT_DATE, act);
        flow().collectData(act, collectInfo);
    }

    /**
     * No log entry here or in the two role bind calls; the request and listener go straight to the
     * flow.
     */
    public void getCode(Context context, String phoneNumber, SuperGetCodeListener listener) {
        flow().getCode(context, phoneNumber, listener);
    }

    public void sendRoleBindData(Context context, RoleBindInfo roleBindInfo, SuperSendRoleBindDataListener listener) {
        flow().sendRoleBindData(context, roleBindInfo, listener);
    }

    public void queryRoleBindData(Context context, RoleBindInfo roleBindInfo, SuperQueryRoleBindDataListener listener) {
        flow().queryRoleBindData(context, roleBindInfo, listener);
    }

    public void enterShareBoardView(Context context, int shareType, String content, SuperShareListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ENTER_SHARE_BOARD_VIEW, context);
        flow().enterShareBoardView(context, shareType, content, listener);
    }

    public void registerShareShake(Context context, int shareType, String content, SuperShareListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_REGISTER_SHARE_SHAKE, context);
        flow().registerShareShake(context, shareType, content, listener);
    }

    public void unregisterShareShake(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_UN_REGISTER_SHARE_SHAKE, context);
        flow().unregisterShareShake(context);
    }

    public void entryThirdNearbyUser(Context context, SuperNearbyUserListener listener) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.ENTRY_THRID_NEAR_BY_USER, context);
        flow().entryThirdNearbyUser(context, listener);
    }

    /**
     * The setters and queries log through the one-argument write, with no context.
     */
    public void setSharePic(Bitmap bitmap) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SET_SHARE_PIC);
        flow().setSharePic(bitmap);
    }

    public void setQQSharePic(String path) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SET_QQ_SHARE_PIC);
        flow().setQQSharePic(path);
    }

    public void setShareContent(String text) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SET_SHARE_CONTENT);
        flow().setShareContent(text);
    }

    public boolean isHasPlatform() {
        SuperSdkFileUtil.write(SuperSdkFileUtil.IS_HAS_PLATFORM);
        return flow().isHasPlatform();
    }

    public boolean isHasSwitchAccount() {
        SuperSdkFileUtil.write(SuperSdkFileUtil.IS_HAS_SWITCH_ACCOUNT);
        return flow().isHasSwitchAccount();
    }

    public boolean isHasShareBoard() {
        SuperSdkFileUtil.write(SuperSdkFileUtil.IS_HAS_SHARE_BOARD);
        return flow().isHasShareBoard();
    }

    public boolean isHasThirdNearbyUser() {
        SuperSdkFileUtil.write(SuperSdkFileUtil.IS_HAS_THIRD_NEAR_BY_USER);
        return flow().isHasThirdNearbyUser();
    }

    /**
     * Each lifecycle call logs with its context, then reaches the partner through the flow.
     */
    public void onResume(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_RESUME, context);
        flow().onResume(context);
    }

    public void onPause(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_PAUSE, context);
        flow().onPause(context);
    }

    public void onStart(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_START, context);
        flow().onStart(context);
    }

    public void onRestart(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_RESTART, context);
        flow().onRestart(context);
    }

    public void onStop(Context context) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_STOP, context);
        flow().onStop(context);
    }

    /**
     * Takes an Activity, though the flow's onDestroy accepts any Context.
     */
    public void onDestroy(Activity act) {
        SuperSdkFileUtil.write(SuperSdkFileUtil.SUPERSDK_ON_DESTORY, act);
        flow().onDestroy(act);
    }

    public void onNewIntent(Activity act, Intent intent) {
        flow().onNewIntent(act, intent);
    }
}
