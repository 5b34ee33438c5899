package cn.mibetia.supersdk.openinternal;

import android.content.Context;

import cn.mibetia.supersdk.flow.SdkSession;
import cn.mibetia.supersdk.flow2.FlowHelper;
import cn.mibetia.supersdk.open.SuperLogin;

/**
 * What a partner adapter calls of the super SDK: the union login after its own login.
 */
public class SuperSdkUtil {
    private static final int SUPER_SDK_VERSION_CODE = 100;

    public static int getSuperSdkVersionCode() {
        return SUPER_SDK_VERSION_CODE;
    }

    /**
     * Keeps the partner's login, then logs it in with the server, which completes it.
     */
    public static void unionLogin(Context context, SuperLogin login, SuperUnionLoginListener listener) {
        FlowHelper.getInstance().unionLogin(context, login, listener);
    }

    public static void setLogin(Context context, SuperLogin login) {
        SdkSession.getInstance().setLogin(context, login);
    }
}
