/*
 * Singleton holding the steps that the flow delegates: the update and notice check, the union
 * login request, the role data report and the loading dialog. The check's callback and context sit
 * in static fields. activity and progressDialog sit in instance fields that the FlowHelper$N step
 * classes reach through the static accessors. Dialog changes go through handler.post and the check
 * through a message to the handler, so that UI work runs on the handler's thread whichever thread
 * calls in.
 */
package cn.mibetia.supersdk.flow2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.Response;
import cn.mibetia.supersdk.openinternal.SuperSdkRequest;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;
import cn.mibetia.supersdk.util.MessageDialogView;

/**
 * The flows' helpers: the update and notice screens after init, the union login, the role data
 * report and the loading dialog. Created on the main thread (its handler runs there).
 */
public class FlowHelper {
    private static FlowHelper instance;
    private static Context context;
    /**
     * Static and shared: SuperSdkFlow.login and checkUpdateAndNotice both set it, and whichever
     * runs last is the one kept.
     */
    private static ResultCallback callback;
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Created with the instance; the dialog and update work all go through it.
     */
    private final Handler handler = new FlowHelper$1(this);

    public static synchronized FlowHelper getInstance() {
        if (instance == null) {
            instance = new FlowHelper();
        }
        return instance;
    }

    static Context getContext() {
        return context;
    }

    /**
     * What the update and notice screens report to when they close (500 or 502 go on).
     */
    public static ResultCallback getCallback() {
        return callback;
    }

    public static void setCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    static Activity getActivity(FlowHelper flow) {
        return flow.activity;
    }

    static void setActivity(FlowHelper flow, Activity activity) {
        flow.activity = activity;
    }

    static ProgressDialog getProgressDialog(FlowHelper flow) {
        return flow.progressDialog;
    }

    static void setProgressDialog(FlowHelper flow, ProgressDialog dialog) {
        flow.progressDialog = dialog;
    }

    /**
     * Shows the update screen or the notice screen when the init config asks for them, else
     * reports 500 to the callback at once.
     */
    public void checkUpdateAndNotice(Context ctx, ResultCallback resultCallback) {
        // Both are stored before the message is sent; a second call before the handler runs
        // replaces them.
        context = ctx;
        callback = resultCallback;
        handler.sendEmptyMessage(0);
    }

    public void unionLogin(Context ctx, SuperLogin login, SuperUnionLoginListener listener) {
        // The login is put in the session before the request, so it stays there even when the
        // server rejects it. The answer is read as a LoginResponse for FlowHelper$4.
        SdkSession.getInstance().setLogin(ctx, login);
        showLoading(ctx);
        SuperSdkRequest.send(ctx, "login", SuperSdkRequest.params("openid", login.getOpenid(),
                "username", login.getUsername(), "token", login.getToken()),
                new LoginResponse(), new FlowHelper$4(this, ctx, listener));
    }

    public void collectData(Context ctx, CollectInfo info) {
        SuperLogin login = SdkSession.getInstance().getLogin(ctx);
        // With no stored login, the open id is sent empty. Data type and level go as strings, so
        // level 30 sends "30".
        SuperSdkRequest.send(ctx, "collect", SuperSdkRequest.params(
                "openid", login == null ? "" : login.getOpenid(),
                "datatype", info.getDataType() + "", "serverid", info.getServerid(),
                "servername", info.getServerName(), "roleid", info.getRoleId(),
                "rolename", info.getRolename(), "rolelevel", info.getRoleLevel() + "",
                "extend", info.getExtend()), new Response(), new FlowHelper$3(this));
    }

    public void showLoading(Context ctx) {
        // Only an Activity replaces the stored activity; any other context keeps the previous one.
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
        }
        // Ids load on the calling thread; the dialog itself is handled by the posted step.
        MessageDialogView.loadIds(ctx);
        handler.post(new FlowHelper$5(this, ctx));
    }

    public void hideLoading() {
        handler.post(new FlowHelper$6(this));
    }
}
