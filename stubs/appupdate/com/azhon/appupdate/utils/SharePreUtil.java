/*
 * Stand-in for AppUpdate 3.x's SharePreUtil (library not served): boolean values kept in the app's
 * SharedPreferences file "AppUpdate", so they persist across launches (the launcher keeps its consent here).
 */
package com.azhon.appupdate.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharePreUtil {
    private static final String PREFS = "AppUpdate";

    private SharePreUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
