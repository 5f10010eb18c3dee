package com.obnotro.guide_lib.util;

import android.content.Context;
import android.provider.Settings;

/** Screen facts the guide overlay needs. */
public class ScreenUtil {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ScreenUtil() {
    }

    /**
     * 1 when the system navigation bar is hidden (full-screen gestures), 0 when it is shown:
     * read from the global "force_fsg_nav_bar" / "navigation_gesture_on" settings, 0 when neither
     * is set.
     */
    public static int isNavBarHide(Context context) {
        try {
            // The fsg flag comes from Global and the gesture flag from Secure; either one non-zero
            // means hidden.
            int fsg = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
            int gesture = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0);
            return fsg != 0 || gesture != 0 ? 1 : 0;
        } catch (Exception e) {
            // Any failure reading the settings counts as shown (0).
            return 0;
        }
    }
}
