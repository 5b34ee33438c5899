package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The app's settings for the common SDK: the manifest's meta-data, each read as text (numbers
 * too, so long ids stay whole).
 */
public class PhoneInfoUtil {
	/** Set by every login and every role data report. */
	public static boolean isFirst = false;

	/** The meta-data value of name as text, or null when it is not set. */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Both values, or null when either is not set. */
	private static String[] getPair(Context context, String first, String second) {
		String[] pair = { getMetaData(context, first), getMetaData(context, second) };
		if (TextUtils.isEmpty(pair[0]) || TextUtils.isEmpty(pair[1])) {
			return null;
		}
		return pair;
	}

	/** The channel whose adapter CommonSdkManger uses, such as "mi" or "ewan". */
	public static String getAppChannelName(Context context) {
		return getMetaData(context, "COMMON_SDK_CHANNEL");
	}

	/** {appId, appKey} of the channel (Mogoo, u7u7), or null. */
	public static String[] getKeyId(Context context) {
		return getPair(context, "COMMON_SDK_APP_ID", "COMMON_SDK_APP_KEY");
	}

	/** {appId, appKey} of Xiaomi, or null. */
	public static String[] getKeyIdMi(Context context) {
		return getPair(context, "MI_APP_ID", "MI_APP_KEY");
	}

	/** The ewan (super SDK) app id, "" when it is not set. */
	public static String getAppId(Context context) {
		String appId = getMetaData(context, "EWAN_APP_ID");
		return appId == null ? "" : appId;
	}

	/** The ewan (super SDK) packet id, "" when it is not set. */
	public static String getPacketID(Context context) {
		String packetId = getMetaData(context, "EWAN_PACKET_ID");
		return packetId == null ? "" : packetId;
	}

	public static String getGamePrivateKey(Context context) {
		return getMetaData(context, "EWAN_SIGN_KEY");
	}

	public static String getXMWAppId(Context context) {
		return getMetaData(context, "XMW_APP_ID");
	}

	/** The class name of the game's own launcher activity. */
	public static String getRealLaunchActivity(Context context) {
		return getMetaData(context, "REAL_LAUNCH_ACTIVITY");
	}

	public static String getCPIDByString(Context context) {
		return getMetaData(context, "VIVO_CP_ID");
	}

	/** The service id, 0 when it is not set or not a number. */
	public static int getServiceID(Context context) {
		try {
			return Integer.parseInt(getMetaData(context, "SERVICE_ID"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
