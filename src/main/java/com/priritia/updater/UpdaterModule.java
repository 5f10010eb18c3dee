/*
 * Lets React Native JavaScript start an APK download with notification progress, using the
 * AppUpdate DownloadManager and a channel from NotificationUtil.
 */
package com.priritia.updater;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.priritia.R;
import com.priritia.notificationUtil.NotificationUtil;

public class UpdaterModule extends ReactContextBaseJavaModule{
    private final String CLASS = "AndroidUpdater";

    UpdaterModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void start(String url) {
        DownloadManager manager = DownloadManager.getInstance(getCurrentActivity());
        // The download is always saved as "priritia.apk", whatever the URL's own file name.
        // download() runs only after the builder settings are applied.
        manager.setApkName("priritia.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(new UpdateConfiguration().setNotificationChannel(NotificationUtil.createUpdateChannel()))
                .download();
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, so renaming it breaks those calls.
        return CLASS;
    }

}
