/*
 * Stand-in for the face-verification SDK's string helpers (the tree lacks them).
 */
package com.chuanglan.sdk.face.utils;

import android.content.Context;

import java.util.UUID;

public final class AppStringUtils {
    private AppStringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** A random id for one request. */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The text of the string resource named by the key (an engine result code), else the key itself. */
    public static String keyForValue(Context context, String key) {
        if (context == null || isEmpty(key)) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
