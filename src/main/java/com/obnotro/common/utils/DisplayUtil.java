/*
 * Applies a font scale in three ways. Two methods build fresh contexts or resources from a copied
 * Configuration and leave the original untouched, while changeFragmentfontScale edits the
 * context's own Resources in place.
 */
package com.obnotro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayUtil {
    public static Context changeActivityfontScale(Context context, float scale) {
        // This changes a copy of the Configuration object before the new context is built.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Uses an exact float comparison. If the scale already equals the current one, for example
        // 1.0 and 1.0, the original context comes back and no new context is made.
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    public static Resources changeActivityfontScale(Context context, Resources resources, float scale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            return context.createConfigurationContext(configuration).getResources();
        }
        return resources;
    }

    public static Context changeFragmentfontScale(Context context, float scale) {
        Resources res = context.getResources();
        // Changes the live Configuration object, so every user of this Resources sees the new
        // scale once updateConfiguration applies it.
        res.getConfiguration().fontScale = scale;
        res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());
        return context;
    }


    public static void recreate(Activity activity) {
        activity.recreate();
    }


}
