/*
 * Keeps the server's init config and the current login in one lazily created instance, for the
 * SDK's screens to read. Both values stay null until init or setLogin stores them, so
 * NoticeActivity and NewUpdateActivity need init to have run before they start.
 */
package cn.mibetia.supersdk.flow;

import android.content.Context;

import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.ResponseInit;

/**
 * The server's init config and the current login.
 */
public class SdkSession {
    private static SdkSession instance;
    private ResponseInit init;
    private SuperLogin login;

    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession();
        }
        return instance;
    }

    public void init(Context context, ResponseInit init) {
        this.init = init;
    }

    public ResponseInit getInit(Context context) {
        return init;
    }

    public SuperLogin getLogin(Context context) {
        return login;
    }

    public void setLogin(Context context, SuperLogin login) {
        this.login = login;
    }
}
