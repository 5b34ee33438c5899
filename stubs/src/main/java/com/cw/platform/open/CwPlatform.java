/*
 * Stand-in for the CW platform SDK (outside code, a sign-in and billing service): its login view
 * logs in as the account that a test or the example sets (none set: the user cancels, 103), its
 * pay center answers unpaid (105) unless a test sets it paid (106), init answers the status a test
 * sets (200 by default). It keeps what it was given (float shown, pay, role data, resources
 * released) for a test to read.
 */
package com.cw.platform.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CwPlatform {
    /** The status initSDK answers. */
    public static int initStatus = 200;
    /** The account the login view logs in as; null: the user closes it. */
    public static String account = "cwplayer";
    /** Whether the pay center's payment goes through. */
    public static boolean paid = false;

    private static CwPlatform instance;

    public boolean floatShown;
    public boolean platformViewShown;
    public boolean released;
    public String appId;
    public String lastPay;
    public String lastGameData;
    private CwCallbackListener logoutListener;
    private CwCallbackListener cancelLogListener;
    private CwCallbackListener payResultListener;
    private CwLoginListener loginListener;

    public static synchronized CwPlatform getInstance() {
        if (instance == null) {
            instance = new CwPlatform();
        }
        return instance;
    }

    public void initSDK(Activity act, String appId, String appKey, int debugMode, String packetId, CwCallbackListener listener) {
        this.appId = appId;
        listener.callback(initStatus);
    }

    public void cwShowFloat(Context context) {
        floatShown = true;
    }

    public void cwHideFloat() {
        floatShown = false;
    }

    public void setForceExit(boolean forceExit) {
    }

    public void setLogoutListener(CwCallbackListener listener) {
        logoutListener = listener;
    }

    public void setLoginListener(CwLoginListener listener) {
        loginListener = listener;
    }

    public void setCancelLogListener(CwCallbackListener listener) {
        cancelLogListener = listener;
    }

    public void setPayResultListener(CwCallbackListener listener) {
        payResultListener = listener;
    }

    public void cwLoginView(Activity act) {
        if (account == null) {
            cancelLogListener.callback(103);
            return;
        }
        loginListener.callback(new CwLogin("cw" + Integer.toHexString(account.hashCode()), account,
                Long.toHexString(System.nanoTime())));
    }

    /** The user logs out in the platform view. */
    public void logoutInPlatformView() {
        logoutListener.callback(0);
    }

    public void releaseRes(Activity act, CwCallbackListener listener) {
        floatShown = false;
        released = true;
        if (listener != null) {
            listener.callback(0);
        }
    }

    public void enterPayCenterView(Activity act, String serverId, String orderNo, int price, String productName) {
        lastPay = serverId + "," + orderNo + "," + price + "," + productName;
        final CwCallbackListener listener = payResultListener;
        // The pay center view answers when the player leaves it: after the current UI task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.callback(paid ? 106 : 105);
            }
        });
    }

    public void enterCwPlatformView(Activity act) {
        platformViewShown = true;
    }

    public void collectGameData(Activity act, int dataType, String serverId, String roleName, String roleLevel, String extend) {
        lastGameData = dataType + "," + serverId + "," + roleName + "," + roleLevel + "," + extend;
    }
}
