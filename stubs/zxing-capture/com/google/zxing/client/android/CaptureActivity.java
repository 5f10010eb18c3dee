/*
 * Stand-in for the project-local zxing scanner module's CaptureActivity (not in the tree, not served).
 * There is no camera preview or decoding here: the activity asks the app's delegate for the camera
 * permission, then shows that no camera is available and reports "no result" (null) through the
 * delegate. Closing it tells the delegate onScannerClosed.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.ext.DelegateHandler;

public class CaptureActivity extends Activity {
    public static final String NO_CAMERA_TEXT = "没有可用的相机";

    private FrameLayout hintContainer;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DelegateHandler.OuterDelegate delegate = DelegateHandler.getOuterDelegate();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(0, delegate != null ? delegate.getStatusBarHeightPx() : 0, 0, 0);

        TextView close = new TextView(this);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(22);
        close.setPadding(32, 24, 32, 24);
        close.setOnClickListener(v -> finish());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hintContainer = new FrameLayout(this);
        root.addView(hintContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        status = new TextView(this);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        root.addView(status, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (delegate == null) {
            showNoCamera(null);
            return;
        }
        delegate.checkBarCodeScannerPermission(new DelegateHandler.ResultCallback() {
            @Override
            public Activity getUsageActivity() {
                return CaptureActivity.this;
            }

            @Override
            public ViewGroup getPermissionUsageHintViewContainer() {
                return hintContainer;
            }

            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    showNoCamera(delegate);
                } else {
                    status.setText("相机权限被拒绝");
                }
            }
        });
    }

    /** No camera can be opened here: say so, and report that nothing was scanned. */
    private void showNoCamera(DelegateHandler.OuterDelegate delegate) {
        status.setText(NO_CAMERA_TEXT);
        if (delegate != null) delegate.onScannerResult(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DelegateHandler.OuterDelegate delegate = DelegateHandler.getOuterDelegate();
        if (delegate != null) delegate.onScannerClosed();
    }
}
