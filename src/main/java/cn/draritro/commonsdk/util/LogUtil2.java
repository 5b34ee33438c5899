package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * The common SDK's debug log, under the tag "commonsdk".
 */
public class LogUtil2 {
	public static void log(Object msg) {
		Log.d("commonsdk", String.valueOf(msg));
	}
}
