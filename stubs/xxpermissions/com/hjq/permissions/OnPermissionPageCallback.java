/* Stand-in for XXPermissions' OnPermissionPageCallback (library not served): result after the user returns from the settings page. */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
