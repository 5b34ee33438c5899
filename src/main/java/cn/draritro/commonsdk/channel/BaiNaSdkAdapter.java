/*
 * Adapts the BaiNa SDK to the common SdkChannel calls. init configures the SDK and reports the
 * outcome; login records the login time and opens the SDK login; pay opens the SDK order screen.
 * One shared BaiNaOrderListener writes uid after login and routes login and payment results to the
 * stored callback, so init must run before those results arrive. requestPayOrder and the
 * extend-data report both depend on uid, and the report task reads the static loginTime set here.
 * Most other calls only store the latest activity.
 */
package cn.draritro.commonsdk.channel;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApi;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackUtil;
import cn.draritro.commonsdk.util.LogUtil2;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baina.sdk.BNSDK;
import com.baina.sdk.OnBNSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiNaSdkAdapter implements SdkChannel {
    /**
     * 当前activity
     */
    Activity activity;
    /**
     * 当前callback
     */
    CommonSdkCallBack callback;
    /**
     * 当前登录时间
     */
    static long loginTime = 0;
    /**
     * 当前用户id
     **/
    String uid = null;

    /**
     * One listener instance is reused for login and every order, so all results reach the same
     * owner and callback.
     */
    private OnBNSDKListener listener;

    public BaiNaSdkAdapter() {
        listener = new BaiNaOrderListener(this);
    }

    @Override
    public String requestPayOrder(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        String orderId = null; // 订单ID
        // Without a logged-in uid no order is requested, and the literal text "null" is returned
        // instead of a null reference.
        if (TextUtils.isEmpty(uid)) {
            orderId = "null";
            return orderId;
        } else {
            commonSdkChargeInfo.setUid(uid);
        }
        // The server reply is parsed as JSON; orderId stays null when the reply is empty, lacks
        // order_id, or is not valid JSON.
        String response = SdkApi.getInstance(activity).requestOrder(
                commonSdkChargeInfo, "bn");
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

    /**
     * Called by the listener on login cancel, which passes -1.
     */
    void finishWithCode(int resultCode) {
        CallbackUtil.loginFail(activity, callback,
                resultCode);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        // The description is amount/100 times rate placed before the product name; with amount 600
        // and rate 10 the prefix is the value 60.
        String productDesc = commonSdkChargeInfo.getAmount() / 100
                * commonSdkChargeInfo.getRate()
                + "" + commonSdkChargeInfo.getProductName();
        // 调起支付界面
        int result = BNSDK.getInstance().order(activity,
                commonSdkChargeInfo.getOrderId(),
                productDesc,
                commonSdkChargeInfo.getAmount() / 100,
                commonSdkChargeInfo.getCallBackInfo(),
                "http://netgame.example/platform_api/?channel=bn&ac=notify",
                listener);
        // The order call's return code is only logged; the real outcome arrives through the
        // listener.
        LogUtil2.log("支付返回码=" + result);
    }

    @Override
    public void setDebugMode(boolean debugMode) {

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // A new thread is started for each call, so the network submission never runs on the
        // caller's thread.
        Thread thread = new Thread(new BaiNaReportTask(this, data, activity));
        thread.start();
    }

    @Override
    public void init(Activity activity,
                     CommonSdkInitInfo commonSdkInitInfo,
                     final CommonSdkCallBack callback) {
        this.activity = activity;
        this.callback = callback;
        // With no init info the SDK is never initialised and the callback gets -1.
        if (commonSdkInitInfo == null) {
            callback.initOnFinish("初始化失败,CommonSdkInitInfo为空",
                    -1);
        } else {
            BNSDK sdk = BNSDK.getInstance();
            sdk.init(activity);
            // Landscape maps to orientation 1, anything else to 0.
            if (commonSdkInitInfo.isLandScape()) {
                sdk.setOrientation(1);
            } else {
                sdk.setOrientation(0);
            }
            callback.initOnFinish("初始化成功",
                    0);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // Stamped before the SDK login starts; the report task measures play time from here.
        loginTime = System.currentTimeMillis();
        BNSDK.getInstance().login(activity, listener);
    }

    @Override
    public void onResumeOrPause(Activity activity, boolean isResume) {
        this.activity = activity;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        // Starts a fresh login, which also resets the login time.
        login(activity, commonSdkLoginInfo);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;

    }

    @Override
    public boolean isBackKeySupported(Activity activity) {
        this.activity = activity;
        return false;
    }
}
