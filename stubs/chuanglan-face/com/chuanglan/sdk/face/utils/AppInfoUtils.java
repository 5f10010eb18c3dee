/*
 * Stand-in for the face-verification SDK's app info helper (the tree lacks it): the MD5 of the app's
 * signing certificate, "" when the package has none.
 */
package com.chuanglan.sdk.face.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    @SuppressWarnings("deprecation")
    public static String getPackageSign(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? "" : DataProcessUtils.md5(signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }
}
