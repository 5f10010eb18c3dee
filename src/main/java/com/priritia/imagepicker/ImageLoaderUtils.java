/*
 * Decides whether an image load may go ahead by checking that the Activity behind the context is
 * neither finishing nor destroyed.
 */
package com.priritia.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * Whether the activity is legal or not
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        // Contexts with no Activity behind them, such as the application context, always count as
        // valid.
        return true;
    }

    /**
     * Whether the activity is destroyed or not
     */
    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
