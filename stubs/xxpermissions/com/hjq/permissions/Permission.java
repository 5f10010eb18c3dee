/*
 * Stand-in for XXPermissions' Permission constants (library not served). Only permission names are
 * declared as String fields: the app reads them all by reflection as the list of requestable permissions.
 */
package com.hjq.permissions;

public final class Permission {
    /**
     * Declares far fewer permissions than the library's Permission class.
     */
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    /** special permission: whether the app may post notifications (granted in the system settings) */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
