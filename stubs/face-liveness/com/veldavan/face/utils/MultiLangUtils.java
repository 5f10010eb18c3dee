/* Stand-in for the face-liveness engine's language packs (engine not served): the app's own strings, no packs. */
package com.veldavan.face.utils;

import android.content.Context;

import java.util.Map;

public final class MultiLangUtils {
    private MultiLangUtils() {
    }

    public static void preload(Context context) {
    }

    public static void customerLanguage(Map<String, Object> extParams, String from) {
    }

    public static void resetLanMap() {
    }

    /** The string resource (there is no language pack for the key). */
    public static String getLanguageValue(Context context, String key, int resId) {
        return context.getString(resId);
    }
}
