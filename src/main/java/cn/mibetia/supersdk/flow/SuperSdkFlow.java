/*
 * Singleton that runs the SDK's flows between the game, one partner SDK and the server. Lifecycle,
 * login, logout, share and query calls go to a partner picked once from the config. Init, pay,
 * validation code and role bind calls go out through SuperSdkRequest, each with a typed response
 * and a SuperSdkFlow$N callback that holds the caller's listener. The flags paying, initializing,
 * initialized and loggedIn are changed by those callbacks through the static setters. The flags
 * gate the order of calls: init first, login only once initialized is set, pay only once loggedIn
 * is set.
 */
package cn.mibetia.supersdk.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.channel.SuperThirdSdk;
import cn.mibetia.supersdk.channel.SuperThirdSdkOfWHEwan;
import cn.mibetia.supersdk.flow2.CodeResponse;
import cn.mibetia.supersdk.flow2.FlowHelper;
import cn.mibetia.supersdk.flow2.RoleBindResponse;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.RoleBindInfo;
import cn.mibetia.supersdk.open.SuperGetCodeListener;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperQueryRoleBindDataListener;
import cn.mibetia.supersdk.open.SuperSendRoleBindDataListener;
import cn.mibetia.supersdk.open.SuperShareListener;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.ResponseInit;
import cn.mibetia.supersdk.openinternal.ResponseOrder;
import cn.mibetia.supersdk.openinternal.SdkOfThirdPartner;
import cn.mibetia.supersdk.openinternal.SuperSdkRequest;
import cn.mibetia.supersdk.util.ErrorCodes;
import cn.mibetia.supersdk.util.PreferenceStore;
import cn.mibetia.supersdk.util.SdkConfig;

/**
 * The super SDK's flows: init with the server and the partner, login (the partner's, then the
 * union login), pay (the server's order, then the partner's pay), and what is forwarded to the
 * partner. Results reach the caller's listeners on the UI thread. The SuperSdkFlow$N classes are
 * the steps; they reach this class through the static accessors below.
 */
public class SuperSdkFlow {
    private static final String TAG = SuperSdkFlow.class.getSimpleName();
    private static SuperSdkFlow instance;

    /**
     * Null until the first partner() call, then reused.
     */
    private SdkOfThirdPartner thirdPartner;
    /**
     * While true, pay returns at once without touching its listener. Only pay sets it here, and
     * only setPaying can clear it, since the step classes cannot reach a private field.
     */
    private boolean paying;
    /**
     * Set by init before its first request, so a second init during the flow returns silently;
     * cleared only through setInitializing.
     */
    private boolean initializing;
    /**
     * Set only through setInitialized. While true, init makes no requests; while false, login
     * refuses.
     */
    private boolean initialized;
    /**
     * Read by pay, which fails with NOT_LOGGED_IN while it is false; set through setLoggedIn.
     */
    private boolean loggedIn;

    public static synchronized SuperSdkFlow getInstance() {
        if (instance == null) {
            instance = new SuperSdkFlow();
        }
        return instance;
    }

    /**
     * These package-level accessors take the flow as an argument and let the SuperSdkFlow$N step
     * classes, which cannot see private fields, read the partner and set the flags.
     */
    static SdkOfThirdPartner getThirdPartner(SuperSdkFlow flow) {
        return flow.thirdPartner;
    }

    static void setPaying(SuperSdkFlow flow, boolean paying) {
        flow.paying = paying;
    }

    static void setInitializing(SuperSdkFlow flow, boolean initializing) {
        flow.initializing = initializing;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    static void setLoggedIn(SuperSdkFlow flow, boolean loggedIn) {
        flow.loggedIn = loggedIn;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * The partner that the setting EWAN_SUPERSDK_PARTNER names; the cw partner when it names no
     * other.
     */
    private SdkOfThirdPartner partner(Context context) {
        // Resolved on the first call only; later calls return the cached partner even if the
        // setting has changed since.
        if (thirdPartner == null) {
            String name = SdkConfig.getSetting(context, SdkConfig.PARTNER);
            // equals runs on SuperThirdSdk's own name, so a null setting compares false and
            // SuperThirdSdkOfWHEwan is chosen.
            if (SuperThirdSdk.getInstance().getThirdPartnerName().equals(name)) {
                thirdPartner = SuperThirdSdk.getInstance();
            } else {
                thirdPartner = SuperThirdSdkOfWHEwan.getInstance();
            }
        }
        return thirdPartner;
    }

    public void onCreate(Activity act) {
        FlowHelper.getInstance();
        partner(act).onCreate(act);
    }

    /**
     * Reports the app's start to the server, then asks it for the init config (requestInit).
     */
    public void init(Activity act, InitInfo info, SuperInitListener listener) {
        // A repeat call after success sends nothing: SuperSdkFlow$12 is posted to the UI thread
        // with the listener, and a null listener gets no post at all.
        if (initialized) {
            if (listener != null) {
                act.runOnUiThread(new SuperSdkFlow$12(this, listener));
            }
            return;
        }
        // A call made while an earlier init is still running is dropped, and its listener is never
        // answered.
        if (initializing) {
            return;
        }
        initializing = true;
        // Taken from the caller's InitInfo before any request goes out.
        SdkConfig.debugMode = info.getDebugMode();
        FlowHelper.getInstance();
        // The common fields are written while holding the lock on SuperSdkRequest.common, and a
        // null app id or packet id is sent as an empty string. The partner(act) call here also
        // resolves thirdPartner for the methods that read the field directly.
        synchronized (SuperSdkRequest.common) {
            SuperSdkRequest.common.put("appid", info.getAppId() == null ? "" : info.getAppId());
            SuperSdkRequest.common.put("packetid", info.getPacketid() == null ? "" : info.getPacketid());
            SuperSdkRequest.common.put("partnerid", partner(act).getThirdPartnerId() + "");
        }
        // Posted to the UI thread and not waited for; the start request goes out right after.
        act.runOnUiThread(new SuperSdkFlow$13(this, act));
        // The start request carries the device model and OS release. Its answer goes to
        // SuperSdkFlow$14, which keeps act, info and listener for the next step.
        SuperSdkRequest.send(act, "start", SuperSdkRequest.params("model", Build.MODEL, "os", Build.VERSION.RELEASE),
                new Response(), new SuperSdkFlow$14(this, act, info, listener));
    }

    /**
     * Sends init with an empty parameter set, parses the answer as ResponseInit and hands it to
     * SuperSdkFlow$15 with the same activity, listener and info.
     */
    static void requestInit(SuperSdkFlow flow, Activity act, InitInfo info, SuperInitListener listener) {
        SuperSdkRequest.send(act, "init", SuperSdkRequest.params(), new ResponseInit(),
                new SuperSdkFlow$15(flow, act, listener, info));
    }

    /**
     * Activates the device with the server once, the first time init gets its config.
     */
    static void activateOnce(SuperSdkFlow flow, Activity act) {
        // Sends only while the stored activation flag reads false. saveActivation is the only
        // method here that writes it, so until it runs, every call sends again.
        if (!PreferenceStore.getInstance(act).getBoolean(PreferenceStore.activationKey)) {
            SuperSdkRequest.send(act, "activate", SuperSdkRequest.params("model", Build.MODEL),
                    new Response(), new SuperSdkFlow$17(flow, act));
        }
    }

    static void saveActivation(SuperSdkFlow flow, Activity act) {
        PreferenceStore.getInstance(act).putBoolean(PreferenceStore.activationKey, true);
    }

    /**
     * The update or notice screen when the config asks for one; the callback goes on with the
     * partner's init.
     */
    static void checkUpdateAndNotice(SuperSdkFlow flow, Activity act, ResultCallback callback) {
        FlowHelper.getInstance().checkUpdateAndNotice(act, callback);
    }

    public void login(Activity act, SuperLoginListener listener) {
        // Before initialized is set, SuperSdkFlow$19 is posted to the UI thread and the listener
        // is never called.
        if (!initialized) {
            act.runOnUiThread(new SuperSdkFlow$19(this, act));
            return;
        }
        // A notice screen opened by the login (notice flag 3) ends with nothing to go on with.
        FlowHelper.setCallback(new SuperSdkFlow$16(this));
        // Reads thirdPartner directly rather than through partner(act), so it relies on an earlier
        // partner() call such as init's. The partner's result goes to SuperSdkFlow$20.
        thirdPartner.login(act, new SuperSdkFlow$20(this, act, listener));
    }

    /**
     * Only posts to the UI thread, so a step running on a request's worker thread can call it.
     */
    static void showConvertAccountDialog(SuperSdkFlow flow, Activity act, String openId) {
        act.runOnUiThread(new SuperSdkFlow$18(flow, act, openId));
    }

    public void switchAccount(Activity act) {
        partner(act).switchAccount(act);
    }

    /**
     * Asks the server for an order, then the partner pays it. Runs on the UI thread.
     */
    public void pay(Activity act, PayInfo payInfo, SuperPayListener listener) {
        if (paying) {
            return;
        }
        // Answered on the calling thread, before any dialog or request; a null listener gets
        // nothing.
        if (!loggedIn) {
            if (listener != null) {
                listener.onFail(ErrorCodes.getMessage(ErrorCodes.NOT_LOGGED_IN));
            }
            return;
        }
        // Set before the loading dialog and the request, and it stays set until a step calls
        // setPaying.
        paying = true;
        FlowHelper.getInstance().showLoading(act);
        // SuperSdkFlow$2 is created on the calling thread and passed, with act and listener, to
        // the order callback SuperSdkFlow$3.
        Handler handler = new SuperSdkFlow$2(this, payInfo, act, listener);
        SuperLogin login = SdkSession.getInstance().getLogin(act);
        // The order carries the session login's open id and the PayInfo fields. Price and product
        // number are sent as strings, so a price of 6.0f goes out as "6.0" and a product number of
        // 1 as "1".
        SuperSdkRequest.send(act, "order", SuperSdkRequest.params("openid", login.getOpenid(),
                "serverid", payInfo.getServerId(), "price", payInfo.getPrice() + "",
                "productname", payInfo.getProductName(), "productnumber", payInfo.getProductNumber() + "",
                "custominfo", payInfo.getCutsomInfo()),
                new ResponseOrder(), new SuperSdkFlow$3(this, handler, act, listener));
    }

    void hideLoading() {
        FlowHelper.getInstance().hideLoading();
    }

    /**
     * The partner's float (a partner with one shows it on resume while logged in).
     */
    void showFloat(Activity act) {
        // A partner without a float gets no call; one with a float gets its own onResume.
        if (thirdPartner.isSupportFloat()) {
            thirdPartner.onResume(act);
        }
    }

    void hideFloat(Activity act) {
        if (thirdPartner.isSupportFloat()) {
            thirdPartner.onPause(act);
        }
    }

    public void logout(Activity act, SuperLogoutListener listener) {
        partner(act).logout(act, new SuperSdkFlow$4(this, listener, act));
    }

    public void exit(Activity act) {
        partner(act).exit(act);
    }

    public void enterPlatform(Activity act) {
        partner(act).enterPlatform(act);
    }

    /**
     * Shows the role data, hands it to the partner and reports it to the server.
     */
    public void collectData(Activity act, CollectInfo info) {
        // Three steps in this order: SuperSdkFlow$5 is posted to the UI thread, the partner gets
        // the data directly, and FlowHelper sends the collect request. Neither later step waits
        // for the post.
        act.runOnUiThread(new SuperSdkFlow$5(this, info, act));
        partner(act).collectData(act, info);
        FlowHelper.getInstance().collectData(act, info);
    }

    /**
     * Asks the server to send a validation code to the phone number.
     */
    public void getCode(Context context, String phoneNumber, SuperGetCodeListener listener) {
        SuperSdkRequest.send(context, "getcode", SuperSdkRequest.params("phone", phoneNumber),
                new CodeResponse(), new SuperSdkFlow$6(this, listener, context));
    }

    public void sendRoleBindData(Context context, RoleBindInfo info, SuperSendRoleBindDataListener listener) {
        // A null bind type is sent as an empty string and any other as its enum name, so
        // SuperRoleBindType.change sends "change". The other fields are sent as given.
        SuperSdkRequest.send(context, "rolebind", SuperSdkRequest.params("type", info.getType() == null ? "" : info.getType().name(),
                "openid", info.getOpenId(), "serverid", info.getServerid(), "rolename", info.getRolename(),
                "rolelevel", info.getRoleLevel(), "phone", info.getphoneNum(), "oldphone", info.getoldphoneNum(),
                "code", info.getValidateCode(), "custominfo", info.getCustomInfo()),
                new Response(), new SuperSdkFlow$7(this, listener, context));
    }

    public void queryRoleBindData(Context context, RoleBindInfo info, SuperQueryRoleBindDataListener listener) {
        // The role is named by open id, server id and role name; the answer is read as a
        // RoleBindResponse.
        SuperSdkRequest.send(context, "rolebind/query", SuperSdkRequest.params("openid", info.getOpenId(),
                "serverid", info.getServerid(), "rolename", info.getRolename()),
                new RoleBindResponse(), new SuperSdkFlow$8(this, listener, context));
    }

    public void enterShareBoardView(Context context, int shareType, String content, SuperShareListener listener) {
        partner(context).enterShareBoardView(context, shareType, content, new SuperSdkFlow$9(this, listener, context));
    }

    public void registerShareShake(Context context, int shareType, String content, SuperShareListener listener) {
        partner(context).registerShareShake(context, shareType, content, new SuperSdkFlow$10(this, listener, context));
    }

    public void unregisterShareShake(Context context) {
        partner(context).unregisterShareShake(context);
    }

    public void entryThirdNearbyUser(Context context, SuperNearbyUserListener listener) {
        partner(context).entryThirdNearbyUser(context, new SuperSdkFlow$11(this, listener, context));
    }

    /**
     * This setter, the ones after it and the isHas queries read thirdPartner directly, so they
     * need an earlier partner() call such as onCreate's or init's.
     */
    public void setSharePic(Bitmap bitmap) {
        thirdPartner.setSharePic(bitmap);
    }

    public void setQQSharePic(String path) {
        thirdPartner.setQQSharePic(path);
    }

    public void setShareContent(String text) {
        thirdPartner.setShareContent(text);
    }

    public boolean isHasPlatform() {
        return thirdPartner.isHasPlatform();
    }

    public boolean isHasSwitchAccount() {
        return thirdPartner.isHasSwitchAccount();
    }

    public boolean isHasShareBoard() {
        return thirdPartner.isHasShareBoard();
    }

    public boolean isHasThirdNearbyUser() {
        return thirdPartner.isHasThirdNearbyUser();
    }

    /**
     * Lifecycle calls go through partner(), so any of them may be the call that picks the partner.
     */
    public void onResume(Context context) {
        partner(context).onResume(context);
    }

    public void onPause(Context context) {
        partner(context).onPause(context);
    }

    public void onStart(Context context) {
        partner(context).onStart(context);
    }

    public void onRestart(Context context) {
        partner(context).onRestart(context);
    }

    public void onStop(Context context) {
        partner(context).onStop(context);
    }

    public void onDestroy(Context context) {
        partner(context).onDestroy(context);
    }

    public void onNewIntent(Context context, Intent intent) {
        partner(context).onNewIntent(context, intent);
    }
}
