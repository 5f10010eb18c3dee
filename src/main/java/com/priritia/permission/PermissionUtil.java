/*
 * Asks for the phone-state permission at most until the user denies it once. A denial is recorded
 * in the activity's private preferences, and every later call reads that flag and skips the
 * request.
 */
package com.priritia.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private static final String PHONE_PERMISSION_DENIED = "phone_permission_denied";

    public static void requestPhonePermission(final Activity context) {
        // getPreferences is scoped to this activity, so the denial flag is remembered per activity
        // class, not app-wide.
        final SharedPreferences sharedPref = context.getPreferences(Context.MODE_PRIVATE);
        Boolean isPhonePermissionDenied = sharedPref.getBoolean(PHONE_PERMISSION_DENIED, false);
        // Defaults to false, so the first call on a fresh install always asks.
        if (!isPhonePermissionDenied) {
            XXPermissions.with(context)
                    // 申请单个权限
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Any denial sets the flag, whether or not the never argument is true.
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean(PHONE_PERMISSION_DENIED, true);
                            editor.apply();
                            Log.d(TAG, "denied");
                        }
                    });
        }
    }
}
