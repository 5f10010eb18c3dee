/*
 * Stand-in for AppUpdate 3.x's DownloadManager (library not served): downloads the APK at apkUrl with
 * HttpURLConnection on a background thread into the app's cache dir (apkName), and when it is complete
 * posts a notification on the configured channel. It does not start an installer.
 */
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;
    private volatile File downloadedFile;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null && context != null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration == null ? new UpdateConfiguration() : configuration;
        return this;
    }

    /** the file of the last finished download, or null */
    public File getDownloadedFile() {
        return downloadedFile;
    }

    /** Starts the download unless one is running or the URL is missing. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty()) {
            Log.e(TAG, "download: apkUrl is empty");
            return;
        }
        synchronized (this) {
            if (downloading) return;
            downloading = true;
        }
        final String url = apkUrl;
        final File target = new File(context.getCacheDir(), apkName);
        // The download runs on a plain thread here, whereas the library runs it from its own
        // download service.
        new Thread(() -> {
            try {
                fetch(url, target);
                downloadedFile = target;
                notifyDone(target);
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
                target.delete();
            } finally {
                downloading = false;
            }
        }, "AppUpdate-download").start();
    }

    private static void fetch(String url, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30_000);
        conn.setReadTimeout(30_000);
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            File part = new File(target.getPath() + ".part");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            if (target.exists()) target.delete();
            if (!part.renameTo(target)) throw new IOException("cannot move " + part + " to " + target);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Only a finished notice is posted, and none without a small icon, while the library by
     * default also shows download progress in a notification.
     */
    private void notifyDone(File file) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || smallIcon == 0) return;   // a notification needs an icon
        Notification.Builder b;
        NotificationChannel channel = configuration.getNotificationChannel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
            nm.createNotificationChannel(channel);
            b = new Notification.Builder(context, channel.getId());
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(smallIcon);
        b.setContentTitle(apkName).setContentText(file.getName() + " downloaded").setAutoCancel(true);
        nm.notify(TAG.hashCode(), b.build());
    }
}
