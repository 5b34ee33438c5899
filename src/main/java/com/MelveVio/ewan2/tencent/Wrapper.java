package com.MelveVio.ewan2.tencent;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Hashtable;

/**
 * The plugin's configuration, from the app's settings (manifest meta-data, read as text): the
 * developer info (every setting named "KKKWAN_<key>", under <key>) and the parameters of each SDK
 * server (the setting "<sdk server name>.<parameter>").
 */
public class Wrapper {
	private static final String DEVELOPER_INFO_PREFIX = "KKKWAN_";

	public static Hashtable<String, String> getDeveloperInfo() {
		Hashtable<String, String> info = new Hashtable<String, String>();
		Bundle settings = getSettings();
		for (String name : settings.keySet()) {
			if (name.startsWith(DEVELOPER_INFO_PREFIX)) {
				info.put(name.substring(DEVELOPER_INFO_PREFIX.length()),
						String.valueOf(settings.get(name)));
			}
		}
		return info;
	}

	public static String getSDKParm_r_order_url(String sdkName) {
		return getParm(sdkName, "r_order_url");
	}

	public static String getSDKParm_r_nofify_url(String sdkName) {
		return getParm(sdkName, "r_notify_url");
	}

	public static String getSDKParm_r_login_url(String sdkName) {
		return getParm(sdkName, "r_login_url");
	}

	public static String getChannelParm_r_big_app_id(String sdkName) {
		return getParm(sdkName, "r_big_app_id");
	}

	public static String getSDKParm_r_sdk_platform(String sdkName) {
		return getParm(sdkName, "r_sdk_platform");
	}

	public static String getSDKParm_r_login_rsdkserver_version(String sdkName) {
		return getParm(sdkName, "r_login_rsdkserver_version");
	}

	/** The setting "<sdkName>.<name>" as text, "" when it is not set. */
	static String getParm(String sdkName, String name) {
		Object value = getSettings().get(sdkName + "." + name);
		return value == null ? "" : String.valueOf(value);
	}

	static Bundle getSettings() {
		Application app = ActivityThread.currentApplication();
		try {
			Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? new Bundle() : metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}
}
