package cn.mibetia.supersdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The super SDK's settings: the debug mode given at init, and the app's manifest meta-data.
 */
public class SdkConfig {
    /** Base URL of the super SDK server. */
    public static final String SERVER_URL = "EWAN_SUPERSDK_SERVER_URL";
    /** Name of the third partner that runs (SdkOfThirdPartner.getThirdPartnerName()). */
    public static final String PARTNER = "EWAN_SUPERSDK_PARTNER";

    /** 1055 turns on the API call log. */
    public static int debugMode = 0;

    public static String getSetting(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
