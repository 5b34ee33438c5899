package cn.mibetia.supersdk.manager;

import android.content.Context;

import cn.mibetia.supersdk.flow2.FlowHelper;

/**
 * The SDK's own UI: the step it is at and its loading dialog.
 */
public class SdkUiManager {
    private static SdkUiManager instance;
    private SdkState state;

    public static synchronized SdkUiManager getInstance(Context context) {
        if (instance == null) {
            instance = new SdkUiManager();
        }
        return instance;
    }

    public void setState(SdkState state) {
        this.state = state;
    }

    public void dismissLoading() {
        FlowHelper.getInstance().hideLoading();
    }
}
