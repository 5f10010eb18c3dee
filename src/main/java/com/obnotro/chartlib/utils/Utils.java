package com.obnotro.chartlib.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/** Unit conversion for the chart library. */
public class Utils {
    private Utils() {
    }

    /** dp to pixels with the system display metrics. */
    public static float dp2px(float dp) {
        // Uses the system display metrics: at density 2.0, 8dp gives 16px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
