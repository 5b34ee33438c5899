/*
 * Wraps android.util.Log so that debug, info, warn and error messages are written only while the
 * static debugEnabled flag is true. The flag starts true, and because every method is static,
 * setDebugger changes it for all callers at once.
 */
package cn.mibetia.supersdk.channel.title;

import android.util.Log;

/**
 * 日志查看工具
 *
 */
public class Logger {
    public static final String TAG = Logger.class.getSimpleName();
    private static boolean debugEnabled = true;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void setDebugger(boolean debugger) {
        debugEnabled = debugger;
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }
}
