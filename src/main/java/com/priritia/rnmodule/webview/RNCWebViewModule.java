package com.priritia.rnmodule.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * React Native module paired with RNCWebViewManager. It also serves the file chooser of the app's
 * web pages: the picked files go back to the page's callback when the picker returns.
 */
public class RNCWebViewModule extends ReactContextBaseJavaModule {

    /**
     * Tells the picker's result apart from other results the shared listener sees.
     */
    static final int PICKER_REQUEST_CODE = 0x5257;

    private ValueCallback<Uri[]> filePathCallback;

    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Results for other request codes, or with no chooser pending, are left alone.
            if (requestCode != PICKER_REQUEST_CODE || filePathCallback == null) return;
            filePathCallback.onReceiveValue(pickedUris(resultCode, data));
            // Cleared so each callback gets one value only.
            filePathCallback = null;
        }
    };

    public RNCWebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered at creation so picker results reach this module.
        reactContext.addActivityEventListener(activityEventListener);
    }

    @Override
    public String getName() {
        // JS finds the module under this name.
        return "RNCWebView";
    }

    /**
     * Opens the system picker for the accepted mime types (all files when none are named) and keeps
     * the callback for the result. False when there is no activity to start it from, so the caller
     * falls back to the platform's own handling.
     */
    public boolean startPhotoPickerIntent(ValueCallback<Uri[]> callback, String[] acceptTypes, boolean allowMultiple) {
        Activity activity = getCurrentActivity();
        if (activity == null || callback == null) return false;
        // A chooser still waiting is answered with null, as cancelled, before the new callback
        // replaces it; each callback gets exactly one value.
        if (filePathCallback != null) filePathCallback.onReceiveValue(null);
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (acceptTypes != null) {
            java.util.List<String> types = new java.util.ArrayList<>();
            for (String type : acceptTypes) {
                // Null and blank entries are dropped; the rest are trimmed.
                if (type != null && !type.trim().isEmpty()) types.add(type.trim());
            }
            if (types.size() == 1) intent.setType(types.get(0));
            else if (types.size() > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(Intent.createChooser(intent, null), PICKER_REQUEST_CODE);
        return true;
    }

    /**
     * The uris the picker returned: the clip data when several were picked, else the single data
     * uri; null when the picker was cancelled.
     */
    static Uri[] pickedUris(int resultCode, Intent data) {
        // Any result but RESULT_OK, or no intent, means nothing was picked.
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        // Clip data is read first, since several picks come as clip data.
        if (data.getClipData() != null) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) uris[i] = data.getClipData().getItemAt(i).getUri();
            return uris;
        }
        // An OK result with no uri at all also gives null.
        return data.getData() == null ? null : new Uri[]{data.getData()};
    }
}
