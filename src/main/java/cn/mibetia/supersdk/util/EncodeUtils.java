package cn.mibetia.supersdk.util;

import android.util.Base64;

/**
 * The encoding PreferenceStore keeps its strings in: Base64.
 */
public class EncodeUtils {
	public static char[] encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
	}

	/**
	 * Throws IllegalArgumentException when the text is not Base64.
	 */
	public static byte[] decode(char[] data) {
		return Base64.decode(new String(data), Base64.NO_WRAP);
	}
}
