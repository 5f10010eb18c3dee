/* Stand-in for the face-liveness engine's preference store (engine not served): the engine's own preference file. */
package com.veldavan.face.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalPreferencesUtil {
    private static SharedPreferences preferences;

    private LocalPreferencesUtil() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("face_liveness", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return preferences == null ? def : preferences.getString(key, def);
    }
}
