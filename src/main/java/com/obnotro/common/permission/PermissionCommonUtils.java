/*
 * Static helpers for the permission package that check whether runtime permissions are granted,
 * validate request arguments, compare permission names and locate a usable Activity. The
 * notification methods in PermissionUtil call findActivity, then checkActivityStatus, then
 * checkPermissionArgument before opening a settings page. The checks take a reportException flag
 * and either return false or throw when it is set. containsPermission and equalsPermission support
 * both the argument check and optimizeDeprecatedPermission.
 */
package com.obnotro.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.Permission;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 说明:权限通用类
 */
public class PermissionCommonUtils {

    /**
     * Returns true only for a non-empty list whose entries all pass isGrantedPermission; an empty
     * list counts as not granted.
     */
    static boolean isGrantedPermissions(@NonNull Context context, @NonNull List<String> permissions) {
        if (permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 权限是否被允许
     *
     * @param permission 危险权限
     * @return 是否被允许
     */
    static boolean isGrantedPermission(@NonNull Context context, @NonNull String permission) {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, yields false.
        if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(permission)) {
            return true;
        }
        return false;
    }


    /**
     * 检查危险权限申请的参数
     *
     * @param permissions     权限列表
     * @param reportException 是否校验权限并报告异常
     * @return 是否检验通过
     */
    static boolean checkPermissionArgument(@Nullable List<String> permissions, boolean reportException) {
        // A quiet call (reportException false) checks only that something was requested; the name
        // validation below runs only when exceptions are wanted.
        if (permissions == null || permissions.isEmpty()) {
            if (!reportException) {
                return false;
            }
            // 请求的权限列表不能为空
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }

        if (!reportException) {
            return true;
        }

        List<String> dangerPermissions = new ArrayList<>();

        // Accepted names are the String constants declared directly on the library's Permission
        // class, read by reflection; constants inside its nested classes are not collected.
        Field[] declaredFields = Permission.class.getDeclaredFields();
        if (declaredFields.length == 0) {
            return true;
        }

        // 检查申请的权限是否是危险权限
        for (Field field : declaredFields) {
            // 只收集 String 类型的字段
            if (!String.class.equals(field.getType())) {
                continue;
            }
            try {
                // field.get(null) reads a static value; a field that cannot be read is printed and
                // left out of the accepted names.
                dangerPermissions.add((String) field.get(null));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The first requested name that matches no collected constant aborts the whole check with
        // an exception naming it.
        for (String permission : permissions) {
            // 检测危险权限申请是否合规
            if (!containsPermission(dangerPermissions, permission)) {
                throw new IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not request dynamically");
            }
        }
        return true;
    }


    /**
     * 判断集合中是否包含一个权限
     *
     * @param permissions    权限列表
     * @param targetPermission 包含的权限
     * @return 返回判断结果
     */
    static boolean containsPermission(@NonNull Collection<String> permissions,
                                               @NonNull String targetPermission) {
        if (permissions.isEmpty()) {
            return false;
        }
        // Returns at the first equalsPermission match, so duplicates in the collection do not
        // affect the result.
        for (String permission : permissions) {
            if (equalsPermission(permission, targetPermission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断两个权限是否相等
     *
     * @param firstPermission  第一个权限
     * @param secondPermission 第二个权限
     * @return 比较结果
     */
    static boolean equalsPermission(@NonNull String firstPermission, @NonNull String secondPermission) {
        // Lengths are compared first, so android.permission.CAMERA (25 chars) and
        // android.permission.CALL_PHONE (29 chars) are rejected without scanning any characters.
        int length = firstPermission.length();
        if (length != secondPermission.length()) {
            return false;
        }
        // Characters are compared from the end; names sharing the android.permission. prefix
        // usually differ near the end, e.g. READ_CONTACTS and READ_CALENDAR (both 13 chars) fail
        // on the last character, S against R.
        for (int i = length - 1; i >= 0; i--) {
            if (firstPermission.charAt(i) != secondPermission.charAt(i)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 检查 Activity 对象的状态
     *
     * @param activity        Activity 对象或者 null
     * @param reportException 是否报告异常
     * @return 是否检查通过
     */
    static boolean checkActivityStatus(@Nullable Activity activity, boolean reportException) {
        // Checks run null, then finishing, then destroyed; each failure throws when
        // reportException is true and otherwise returns false.
        if (activity == null) {
            // Context 对象必须为 Activity 的子类对象
            if (reportException) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            return false;
        }

        if (activity.isFinishing()) {
            // Activity 已经执行了 finish 方法，已经 finishing
            if (reportException) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            return false;
        }

        if(activity.isDestroyed()){
            // Activity 已经执行了 onDestroy 方法
            if (reportException) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            return false;
        }
        return true;
    }


    /**
     * 查找 Context 中有没有 Activity 对象
     */
    @Nullable
    static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers via getBaseContext until an Activity is found; a null
        // base, or a context that is neither an Activity nor a wrapper, ends the search with null.
        Context currentContext = context;
        for (; ; ) {
            if (currentContext instanceof Activity) {
                return (Activity) currentContext;
            } else if (currentContext instanceof ContextWrapper) {
                currentContext = ((ContextWrapper) currentContext).getBaseContext();
                if (currentContext == null) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Adds NOTIFICATION_SERVICE only when POST_NOTIFICATIONS is present and NOTIFICATION_SERVICE
     * is not, so repeated calls add no duplicate; the list passed in must accept add.
     */
    static void optimizeDeprecatedPermission(@NonNull List<String> allPermissions) {
        if (containsPermission(allPermissions, Permission.POST_NOTIFICATIONS) &&
                !containsPermission(allPermissions, Permission.NOTIFICATION_SERVICE)) {
            allPermissions.add(Permission.NOTIFICATION_SERVICE);
        }
    }

}
