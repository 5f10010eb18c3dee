package com.priritia.openSetting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Opens this app's page in the system settings (permissions, notifications) for the RN pages.
 */
public class OpenAppSettingsModule extends ReactContextBaseJavaModule {

    public OpenAppSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OpenAppSettings";
    }

    @ReactMethod
    public void open() {
        ReactApplicationContext context = getReactApplicationContext();
        // A "package:" uri with this app's name selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The application context isn't an activity, so starting from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
