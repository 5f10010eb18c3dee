/*
 * Stand-in for the face-verification SDK's log tool (the tree lacks it): writes a tag and its values to
 * the Android log while the SDK's console switch is on (LogConstant.IS_DEBUGGABLE; verbose lines, the
 * request details, while IS_REQUEST_DEBUGGABLE is on).
 */
package com.chuanglan.sdk.face.tools;

import android.util.Log;

import com.chuanglan.sdk.face.constants.LogConstant;

import java.util.Arrays;

public final class LogTool {
    private LogTool() {
    }

    public static void d(String tag, Object... values) {
        if (LogConstant.IS_DEBUGGABLE) {
            Log.d(tag, Arrays.toString(values));
        }
    }

    public static void v(String tag, Object... values) {
        if (LogConstant.IS_REQUEST_DEBUGGABLE) {
            Log.v(tag, Arrays.toString(values));
        }
    }

    public static void w(String tag, Object... values) {
        if (LogConstant.IS_DEBUGGABLE) {
            Log.w(tag, Arrays.toString(values));
        }
    }
}
