/* Stand-in for the DataEye analytics agent: it only keeps whether a session is open. */
package com.dataeye;

import android.app.Activity;

public class DCAgent {
    public static boolean inSession;

    public static void setReportMode(int mode) {
    }

    public static void onResume(Activity activity) {
        inSession = true;
    }

    public static void onPause(Activity activity) {
        inSession = false;
    }

    public static void onKillProcessOrExit() {
        inSession = false;
    }
}
