/*
 * Asks the user for runtime permissions through the XXPermissions library and opens its settings
 * page for notification access. Each request method builds a request with XXPermissions.with and
 * lists the permissions. It then either handles the outcome in its own OnPermissionCallback or
 * hands it to an ObnotroXXPermissionInterceptor tagged with a RequestPermissionType.
 * Listener-based methods report success through PermissionTypeListener only when every permission
 * is granted, and send permanently denied permissions to the settings page. The notification
 * methods first run the PermissionCommonUtils checks quietly and return without a jump if any
 * check fails.
 */
package com.obnotro.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.obnotro.base.utils.ObnotroLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:权限管理
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * SharedPreferences key, stored in the calling Activity's own preferences, recording that
     * READ_PHONE_STATE was denied once.
     */
    private static final String PHONE_PERMISSION_DENIED = "phone_permission_denied";

    private Boolean mCheckMode;
    private static Boolean sCheckMode;

    /**
     * Callback with a single success(), invoked by the listener-based request methods only after a
     * full grant.
     */
    @Deprecated
    public interface PermissionTypeListener {
        void success();
    }

    /**
     * 说明：判断是否处于debug模式
     *
     * @param context 上下文
     * @return true 是 false 否
     */
    static boolean isDebugMode(Context context) {
        // FLAG_DEBUGGABLE is set in the application's flags when the app is built debuggable;
        // masking isolates that one bit.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 说明： 读取手机权限
     *
     * @param activity 页面
     */
    public static void requestPhonePermission(Activity activity) {
        // getPreferences returns preferences private to this Activity class, so the denial flag is
        // tracked per Activity rather than app-wide.
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        boolean isDeniedPermission = sharedPref.getBoolean(PHONE_PERMISSION_DENIED, false);
        // Once a denial is recorded, the permission is never requested again from this Activity;
        // only clearing the preference brings the prompt back.
        if (isDeniedPermission) return;

        XXPermissions.with(activity).permission(Permission.READ_PHONE_STATE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial, permanent or not, sets the flag; apply updates the in-memory
                        // value at once and writes to disk in the background, so the next call
                        // already sees it.
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean(PHONE_PERMISSION_DENIED, true);
                        editor.apply();

                        Log.d("PermissionUtil", "denied");
                    }

                });
    }

    /**
     * 说明：获取存储权限
     *
     * @param context          上下文
     * @param permissionTypeListener 回调
     */
    public static void getStorePermission(Context context, PermissionTypeListener permissionTypeListener) {
        XXPermissions.with(context).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant (all false) is treated as failure: it is logged and the listener
                // is not called.
                if (!all) {
                    ObnotroLogUtil.INSTANCE.d("保存失败，请打开权限后重试");
                    return;
                }
                // The listener may be null; a full grant then has no visible effect.
                if (null != permissionTypeListener) {
                    permissionTypeListener.success();
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never is true when the user chose not to be asked again; only then is the
                // settings page opened for the denied permissions, otherwise the denial is just
                // logged.
                if (never) {
                    ObnotroLogUtil.INSTANCE.d("被永久拒绝授权，请手动授予存储权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    ObnotroLogUtil.INSTANCE.d("获取存储权限失败");
                }
            }
        });
    }

    /**
     * These interceptor-based requests leave both callbacks empty; results are reported through
     * iPermissionProcessCallback via ObnotroXXPermissionInterceptor, which is given the matching
     * RequestPermissionType.
     */
    public static void getReadStoragePermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.READ_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                });

    }

    /**
     * Same flow as getReadStoragePermission, requesting WRITE_EXTERNAL_STORAGE and tagging the
     * interceptor with WRITE_STORAGE.
     */
    public static void getWriteStoragePermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.WRITE_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                });

    }

    /**
     * Requests the whole STORAGE group in one request and tags the interceptor with
     * READ_AND_WRITE_STORAGE.
     */
    public static void getReadWriteStoragePermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Permission.Group.STORAGE)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.READ_AND_WRITE_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                });

    }

    /**
     * Requests camera plus both external-storage permissions in a single request, tagged
     * CAMERA_AND_READ_WRITE_STORAGE.
     */
    public static void getCameraAndWriteStoragePermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.CAMERA_AND_READ_WRITE_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }
                });

    }

    /**
     * Requests only CAMERA; it differs from getFaceVerifyPermission solely in the type passed to
     * the interceptor, BAR_CODE_SCANNER here.
     */
    public static void getBarCodeScannerPermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Permission.CAMERA)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.BAR_CODE_SCANNER))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }
                });

    }

    /**
     * Same CAMERA request as getBarCodeScannerPermission, tagged FACE_VERIFY instead.
     */
    public static void getFaceVerifyPermission(Context context, IPermissionProcessCallback iPermissionProcessCallback) {
        XXPermissions.with(context).permission(Permission.CAMERA)
                .interceptor(new ObnotroXXPermissionInterceptor(context, iPermissionProcessCallback, ObnotroXXPermissionInterceptor.RequestPermissionType.FACE_VERIFY))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }
                });

    }

    /**
     * 说明：获取摄像权限
     *
     * @param context          上下文
     * @param permissionTypeListener 回调
     */
    public static void getCameraPermission(Context context, PermissionTypeListener permissionTypeListener) {
        // Same grant and deny handling as getStorePermission, applied to CAMERA alone.
        XXPermissions.with(context).permission(Permission.CAMERA).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    ObnotroLogUtil.INSTANCE.d("获取部分权限成功，但部分权限未正常授予");
                    return;
                }
                if (null != permissionTypeListener) {
                    permissionTypeListener.success();
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ObnotroLogUtil.INSTANCE.d("被永久拒绝授权，请手动授予相机权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    ObnotroLogUtil.INSTANCE.d("获取相机权限失败");
                }
            }
        });
    }

    /**
     * 说明：获取拨打电话权限
     *
     * @param context          上下文
     * @param permissionTypeListener 回调
     */
    public static void getCallPhonePermission(Context context, PermissionTypeListener permissionTypeListener) {
        // CALL_PHONE version of the same pattern; a partial grant and a non-permanent denial log
        // the same failure message.
        XXPermissions.with(context).permission(Permission.CALL_PHONE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    ObnotroLogUtil.INSTANCE.d("获取拨打电话权限失败");
                    return;
                }
                if (null != permissionTypeListener) {
                    permissionTypeListener.success();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ObnotroLogUtil.INSTANCE.d("被永久拒绝授权，请手动授予拨打电话权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    ObnotroLogUtil.INSTANCE.d("获取拨打电话权限失败");
                }
            }
        });
    }

    /**
     * 说明：获取存储权限
     *
     * @param context          上下文
     * @param permissionTypeListener 回调
     */
    public static void getPhonePermission(Context context, PermissionTypeListener permissionTypeListener) {
        // Requests READ_EXTERNAL_STORAGE with the storage messages; the listener runs only on a
        // full grant, and a permanent denial opens the settings page.
        XXPermissions.with(context).permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    ObnotroLogUtil.INSTANCE.d("获取部分权限成功，但部分权限未正常授予");
                    return;
                }
                if (null != permissionTypeListener) {
                    permissionTypeListener.success();
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    ObnotroLogUtil.INSTANCE.d("被永久拒绝授权，请手动授予存储权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    ObnotroLogUtil.INSTANCE.d("获取存储权限失败");
                }
            }
        });
    }

    /**
     * 说明：获取消息推送权限
     *
     * @param activity          上下文
     * @param onPermissionPageCallback 回调
     */
    public static void getNotificationPermissionAct(Activity activity, OnPermissionPageCallback onPermissionPageCallback) {
        // For an Activity argument findActivity returns it unchanged; a null argument yields null,
        // which checkActivityStatus then rejects.
        Activity sourceActivity = PermissionCommonUtils.findActivity(activity);

        // Quiet check: a null, finishing or destroyed Activity makes the method return without
        // opening anything instead of throwing.
        if (!PermissionCommonUtils.checkActivityStatus(sourceActivity, false)) return;


        // 检查权限列表是否为空
        final List<String> permissions = new ArrayList<>();
        permissions.add(Permission.NOTIFICATION_SERVICE);
        // With reportException false this only checks that the one-element list is non-empty, so
        // it passes.
        if (!PermissionCommonUtils.checkPermissionArgument(permissions, false)) return;

        // 跳转到通知权限设置页面
        XXNotificationActivity(activity, Permission.NOTIFICATION_SERVICE, onPermissionPageCallback);
    }

    /**
     * 说明：获取消息推送权限
     *
     * @param context           上下文
     * @param activity          页面
     * @param onPermissionPageCallback 回调
     */
    public static void getNotificationPermissionFragment(Context context, Activity activity, OnPermissionPageCallback onPermissionPageCallback) {
        // The status check applies to the Activity unwrapped from context; the activity argument
        // used for the jump below is not checked.
        Activity sourceActivity = PermissionCommonUtils.findActivity(context);

        if (!PermissionCommonUtils.checkActivityStatus(sourceActivity, false)) return;

        // 检查权限列表是否为空
        final List<String> permissions = new ArrayList<>();
        permissions.add(Permission.NOTIFICATION_SERVICE);
        if (!PermissionCommonUtils.checkPermissionArgument(permissions, false)) return;

        // 优化废弃的权限（如果请求了展示在通知栏上的权限，会自动添加通知服务的权限）
        PermissionCommonUtils.optimizeDeprecatedPermission(permissions);

        // 跳转到通知权限设置页面
        XXNotificationActivity(activity, Permission.NOTIFICATION_SERVICE, onPermissionPageCallback);
    }


    /**
     * 跳转到权限设置页面
     *
     * @param fragment          页面
     * @param permissionName          权限名
     * @param onPermissionPageCallback 回调
     */
    public static void XXNotificationFragment(@NonNull Fragment fragment, String permissionName, OnPermissionPageCallback onPermissionPageCallback) {
        // Fragment overload of the library call used by XXNotificationActivity; no activity-status
        // check is made before the jump.
        XXPermissions.startPermissionActivity(fragment, permissionName, onPermissionPageCallback);
    }
    /**
     * 跳转到权限设置页面
     *
     * @param activity          页面
     * @param permissionName          权限名
     * @param onPermissionPageCallback 回调
     */
    public static void XXNotificationActivity(Activity activity, String permissionName, OnPermissionPageCallback onPermissionPageCallback) {
        // Called by both getNotificationPermission methods after their checks pass; calling it
        // directly skips those checks.
        XXPermissions.startPermissionActivity(activity, permissionName, onPermissionPageCallback);
    }


}
