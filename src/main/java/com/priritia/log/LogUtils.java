/*
 * Configures XLog globally with a fixed tag, so XLog logging after init carries that tag.
 */
package com.priritia.log;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;

public class LogUtils {

    public static void init(Context context) {
        // Only the tag is set; other options keep the builder's defaults.
        LogConfiguration config =
                new LogConfiguration.Builder().tag("OBNOTRO").build();
        XLog.init(config);
    }
}
