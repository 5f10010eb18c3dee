/*
 * Part of the XXPermissions stand-in (library not served): runs one system permission request through
 * the activity's ActivityResultRegistry and reports granted and denied permissions to the interceptor.
 * A denied permission for which the system shows no rationale any more counts as "do not ask again";
 * NOTIFICATION_SERVICE can't be requested at run time and is only granted in the settings.
 */
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequester {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private PermissionRequester() {
    }

    static void launch(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        for (String p : all) {
            if (!XXPermissions.isGranted(activity, p) && !Permission.NOTIFICATION_SERVICE.equals(p)) runtime.add(p);
        }
        // An activity that is not a ComponentActivity gets no system dialog here, only a report of
        // the current state; the library can ask from any activity.
        if (runtime.isEmpty() || !(activity instanceof ComponentActivity)) {
            finish(activity, all, interceptor, callback);
            return;
        }
        ComponentActivity ca = (ComponentActivity) activity;
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ca.getActivityResultRegistry().register("XXPermissions#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    finish(activity, all, interceptor, callback);
                });
        holder[0].launch(runtime.toArray(new String[0]));
    }

    /** Sorts the permissions by their state now and tells the interceptor. */
    static void finish(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : all) (XXPermissions.isGranted(activity, p) ? granted : denied).add(p);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                if (Permission.NOTIFICATION_SERVICE.equals(p) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                    break;
                }
            }
            interceptor.deniedPermissionRequest(activity, all, denied, never, callback);
        }
    }
}
