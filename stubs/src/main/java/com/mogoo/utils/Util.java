/* Stand-in for the Mogoo SDK's helpers: its preferences and its alert. */
package com.mogoo.utils;

import android.content.Context;
import android.widget.Toast;

public class Util {
    public static String getValueFromSharedPreferencesSave(String key, Context context) {
        return context.getSharedPreferences("mogoo", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void alert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
