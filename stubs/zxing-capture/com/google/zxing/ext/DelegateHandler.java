/*
 * Stand-in for the project-local zxing scanner module's DelegateHandler (the module is not in the tree
 * and not served): the app registers its OuterDelegate here, and the scanner activity asks it for the
 * camera permission and reports results and closing through it.
 */
package com.google.zxing.ext;

import android.app.Activity;
import android.view.ViewGroup;

public final class DelegateHandler {
    /** What the app does for the scanner. */
    public interface OuterDelegate {
        void checkBarCodeScannerPermission(ResultCallback callback);

        void onScannerResult(String scanResult);

        int getStatusBarHeightPx();

        void onScannerClosed();
    }

    /** The scanner's side of a permission check. */
    public interface ResultCallback {
        Activity getUsageActivity();

        ViewGroup getPermissionUsageHintViewContainer();

        void onPermissionResult(boolean granted);
    }

    private static OuterDelegate outerDelegate;

    private DelegateHandler() {
    }

    public static void setOuterDelegate(OuterDelegate delegate) {
        outerDelegate = delegate;
    }

    public static OuterDelegate getOuterDelegate() {
        return outerDelegate;
    }
}
