package com.cyverex.gameapi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's manifest meta-data.
 */
public class RayMetaUtil {

	/**
	 * The meta-data value for key: a Boolean when valueType is "boolean", else its text; null when
	 * the key is missing.
	 */
	public static Object getMetaValue(Context ctx, String key, String valueType) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || !meta.containsKey(key)) {
				return null;
			}
			Object value = meta.get(key);
			if ("boolean".equals(valueType)) {
				return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
			}
			return String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
