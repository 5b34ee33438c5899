/*
 * Chooses a directory for files: the primary external storage when it is mounted, otherwise the
 * app's internal cache directory.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
	public static boolean isExternalStorageMounted() {
		// Only the MEDIA_MOUNTED state, which means readable and writable, counts. A read-only
		// mount falls back to the cache directory.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static File getStorageDir(Context context) {
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : context.getCacheDir();
    }
}
