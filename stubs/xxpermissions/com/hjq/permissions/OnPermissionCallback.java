/* Stand-in for XXPermissions' OnPermissionCallback (library not served): result of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param allGranted whether every requested permission is in permissions */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain whether some denied permission can only be granted in the system settings now */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
