/*
 * Stand-in for the face-verification SDK's preference tool (the tree lacks it): values in the SDK's
 * own preference file (SpConstant.FACE_VERIFY_NAME).
 */
package com.chuanglan.sdk.face.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.chuanglan.sdk.face.constants.SpConstant;

public final class SpTool {
    private SpTool() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SpConstant.FACE_VERIFY_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
