/*
 * Reads the orientation the host app declares under the manifest meta-data key
 * EWAN_SUPERSDK_SCREENORIENTATION. It returns true only for "portrait". "landscape", any other
 * value, a missing key and any failure while reading all give false.
 */
package cn.mibetia.supersdk.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ScreenOrientationUtils {
	@SuppressWarnings("deprecation")
	public static Boolean isPortrait(Activity act) {
		try {
			PackageManager pm = act.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(act.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info != null) {
				String s = info.metaData.get("EWAN_SUPERSDK_SCREENORIENTATION")
						.toString();
				if (!"".equals(s) && s.equals("portrait")) {
					return true;
				}
				if (!"".equals(s) && s.equals("landscape")) {
					return false;
				}
			}
		} catch (Exception e) {
			// A missing metaData bundle or a missing key throws on get(...).toString() and ends up
			// here, and the method then returns false.
			Log.e("getScreenOrientation", "error");
		}
		return false;
	}
}
