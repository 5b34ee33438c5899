/*
 * Adapts the CCPay SDK to the common SdkChannel calls, with DCAgent and DCAccount receiving
 * lifecycle and account events. init stores the callback, initialises the SDK and registers a
 * receiver for the logout broadcast. The login, pay and logout listeners all report through that
 * callback, so init must come first. A successful login fills the static userId and the
 * CommonBackLoginInfo singleton, which requestPayOrder and the report task read. onDestroy
 * unregisters the receiver that init registered.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.dataeye.DCAgent;
import com.lion.ccpay.CCPaySdk;
import com.lion.ccpay.app.LoginOutBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class CCPaySdkAdapter implements SdkChannel {

    private final String channelName = "ccpay";
    /**
     * callback
     */
    CommonSdkCallBack callback;
    /**
     * context
     */
    private Activity activity;
    /**
     * logout的action
     */
    String logoutAction = "CCPAY_LOGINOUT_ACTION";

    /**
     * logout的广播
     */
    private LoginOutBroadcastReceiver logoutReceiver = new CCPayLogoutReceiver(this);

    /**
     * Written by the login listener on success; static, so it is shared by every adapter instance.
     */
    static String userId = null;

    @Override
    public void setDebugMode(final boolean isDebug) {
    }

    @Override
    public String requestPayOrder(CommonSdkChargeInfo chargeInfo,
                              Activity activity) {
        String orderId = null;
        // Before any successful login here, the uid falls back to the singleton's userId.
        if (!TextUtils.isEmpty(userId)) {
            chargeInfo.setUid(userId);
        } else {
            CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
            chargeInfo.setUid(loginInfo.userId);
        }
        // orderId stays null when the reply is empty, has no order_id, or is not valid JSON.
        String response = SdkApi.getInstance(activity).requestOrder(
                chargeInfo, "ccpay");
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("order_id")) {
                    orderId = jsonObject.getString("order_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderId;
    }

    @Override
    public void pay(Activity activity,
                    CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        // The product id and server order id go to the SDK; the result arrives at a new
        // CCPayPayListener.
        CCPaySdk.getInstance().pay(this.activity,
                commonSdkChargeInfo.getProductId(),
                commonSdkChargeInfo.getOrderId(), new CCPayPayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity,
                                 CommonSdkExtendData commonSdkExtendData) {
        Thread thread = new Thread(new CCPayReportTask(this, activity,
                commonSdkExtendData));
        thread.start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
                     final CommonSdkCallBack callback) {
        this.activity = activity;
        this.callback = callback;

        DCAgent.setReportMode(2);
        CCPaySdk.getInstance().init(this.activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(logoutAction);
        // From Android 13 a dynamically registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(logoutReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(logoutReceiver, intentFilter);
        }
        // Init always reports success once the receiver is registered.
        this.callback.initOnFinish("初始化成功",
                0);
    }

    @Override
    public void login(Activity activity,
                      CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        // Each login uses a new listener bound to this activity.
        CCPaySdk.getInstance().login(this.activity,
                new CCPayLoginListener(this, activity));
    }

    @Override
    public void onResumeOrPause(Activity activity, boolean isResume) {
        // Only DCAgent is told of resume and pause; the stored activity is not updated.
        if (isResume) {
            DCAgent.onResume(activity);
        } else {
            DCAgent.onPause(activity);
        }
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        // 目前不支持
        return false;
    }

    @Override
    public void switchAccount(Activity activity,
                        CommonSdkLoginInfo commonSdkLoginInfo) {
        // login stores the new activity, so switchAccount need not.
        login(activity, commonSdkLoginInfo);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        // 目前不支持
        return false;
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        DCAgent.onKillProcessOrExit();
        // Throws IllegalArgumentException if the receiver is not registered, so this must follow
        // init and run once per registration.
        activity.unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean isBackKeySupported(Activity activity) {
        // 目前不支持
        return false;
    }
}
