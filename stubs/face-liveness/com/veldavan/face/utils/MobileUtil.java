/* Stand-in for the face-liveness engine's device helper (engine not served). */
package com.veldavan.face.utils;

import java.util.Locale;

public final class MobileUtil {
    private MobileUtil() {
    }

    /** The system language without its region, e.g. "zh". */
    public static String getSystemLanguageWithoutRegion() {
        return Locale.getDefault().getLanguage();
    }
}
