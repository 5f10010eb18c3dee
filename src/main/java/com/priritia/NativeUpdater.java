/*
 * Checks a remote JSON document for a newer Android build, lets the parent activity offer it, then
 * downloads the APK with a progress notification and opens the system installer. checkForUpdates
 * runs FetchMetadataTask, whose result goes to verifyMetadata on the main thread; that stores
 * downloadUrl and calls the activity's showNoticeDialog. downloadApk reads that stored URL, so it
 * must come after a successful check. Its worker thread writes the file and posts messages to
 * mHandler, which updates the notification and, once finished, calls installApk. setParentActivity
 * and getInstance must run before the metadata arrives, because verifyMetadata uses both activity
 * and context.
 */
package com.priritia;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.priritia.notificationUtil.NotificationUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;

public class NativeUpdater {
  private final String TAG = "NativeUpdater";
  private MainActivity activity;
  private static final int DOWNLOAD = 1;
  private static final int DOWNLOAD_FINISH = 2;
  private String updateMetadataUrl;
  private String downloadUrl;
  private String appname = "priritia.apk";
  /**
   * Written by the download thread and read by mHandler when it computes the percentage.
   */
  private int fileSize;
  private int downLoadFileSize;
  private File mSavePath;
  private boolean cancelUpdate = false;
  private Context context;
  /**
   * Single shared instance: each getInstance call replaces its context, so the most recent
   * caller's context is used for every later step.
   */
  private static NativeUpdater ourInstance = new NativeUpdater();
  private NotificationManager mNotificationManager = null;
  NotificationCompat.Builder mBuilder;
  private int notiId = 1;

  /**
   * The no-argument Handler binds to the Looper of the thread that first loads this class, because
   * ourInstance, and with it this field, is created during class initialisation.
   */
  private Handler mHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case DOWNLOAD:
              // Example: 512 of 2048 bytes gives 25, and the notification then shows 24.
              int progress =
                  (int) Math.round(1.0 * downLoadFileSize / fileSize * 100);
              Log.d(TAG, String.valueOf(progress));
              mBuilder.setContentText("下载进度:" + (progress - 1) + "%");
              mBuilder.setProgress(100, progress - 1, false);
              mNotificationManager.notify(notiId, mBuilder.build());
              break;
            case DOWNLOAD_FINISH:
              Log.i("sonkwoupdater", "下载完成");
              mBuilder.setContentTitle("下载完成");
              // Removes the progress bar
              mBuilder.setContentText("下载完成").setProgress(0, 0, false);
              mNotificationManager.notify(notiId, mBuilder.build());
              // cancelAll clears every notification this app has posted, including the one just
              // updated, before the installer opens.
              mNotificationManager.cancelAll();
              installApk();
              break;
            default:
              break;
          }
        }
      };

  public static NativeUpdater getInstance(Context context) {
    ourInstance.context = context;
    return ourInstance;
  }

  private NativeUpdater() {}

  public NativeUpdater setParentActivity(MainActivity activity) {
    this.activity = activity;
    return this;
  }

  public void checkForUpdates(String url) {
    updateMetadataUrl = url;
    new FetchMetadataTask().execute(updateMetadataUrl);
  }

  private void verifyMetadata(JSONObject metadata) {
    try {
      // Expected shape: an "android" object holding "version", "url" and "description". A missing
      // key throws, and the catch below only prints it, so no dialog appears.
      JSONObject android = metadata.getJSONObject("android");
      if (android != null) {
        String version = android.getString("version");
        if (shouldDownloadUpdate(version)) {
          String url = android.getString("url");
          // The description is URL-decoded as UTF-8, then literal backslash-n sequences become
          // real line breaks.
          String decodedString =
              URLDecoder.decode(
                      android.getString("description"), "UTF-8")
                  .replaceAll("\\\\n", "\n");
          downloadUrl = url;
          activity.showNoticeDialog(version, decodedString);
        } else {
          System.out.println("Already Up to Date");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean shouldDownloadUpdate(String version)
      throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    String packageName = context.getPackageName();
    String versionName =
        packageManager.getPackageInfo(packageName, 0).versionName;
    String currentVersion[] = versionName.split("\\.");
    String updateVersion[] = version.split("\\.");
    for (int index = 0; index < updateVersion.length; index++) {
      if (index < currentVersion.length && currentVersion[index] != null) {
        if (Integer.parseInt(updateVersion[index])
            > Integer.parseInt(currentVersion[index])) {
          return true;
        } else if (Integer.parseInt(updateVersion[index])
            < Integer.parseInt(currentVersion[index])) {
          return false;
        }
      } else {
        return true;
      }
    }
    return false;
  }

  public void downloadApk() {
    notificationInit();
    new downloadApkThread().start();
  }

  private void notificationInit() {
    // From Android O on, the notification is tied to the update channel and has no sound. The
    // progress bar stays indeterminate until the first DOWNLOAD message arrives.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      mBuilder =
          new NotificationCompat.Builder(
                  context, NotificationUtil.getUpdateChannelId())
              .setContentTitle("下载中")
              .setContentText("下载进度:0%")
              .setSmallIcon(R.mipmap.ic_launcher)
              .setPriority(NotificationCompat.PRIORITY_DEFAULT)
              .setSound(null)
              .setProgress(100, 0, true)
              .setAutoCancel(true);
      mNotificationManager =
          (NotificationManager)
              context.getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.notify(notiId, mBuilder.build());
    } else {
      mNotificationManager =
          (NotificationManager)
              context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Before Android O the builder has no channel. Auto-cancel is set only after the first
      // notify, so it takes effect on later builds.
      mBuilder = new NotificationCompat.Builder(context);
      mBuilder.setContentTitle("下载中").setContentText("").setSmallIcon(
          R.mipmap.ic_launcher);
      mBuilder.setProgress(100, 0, true);
      mNotificationManager.notify(notiId, mBuilder.build());
      mBuilder.setAutoCancel(true);
    }
  }

  private void installApk() {
    File apkfile = new File(mSavePath, appname);
    if (!apkfile.exists()) {
      return;
    }
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);
    // From Android N on, the APK is exposed through a content URI from the FileProvider authority,
    // with a read grant. Older versions get a plain file URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // setFlags replaces the flags set earlier, so NEW_TASK is given again here.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri contentUri =
          FileProvider.getUriForFile(context.getApplicationContext(),
              "com.priritia.fileprovider", apkfile);
      intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
    } else {
      intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
          "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
  }

  private class downloadApkThread extends Thread {
    @Override
    public void run() {
      try {
        URL url = new URL(downloadUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();

        // HttpURLConnection returns -1 here when the server sends no content length.
        int length = conn.getContentLength();
        fileSize = length;
        InputStream ins = conn.getInputStream();
        // The APK always goes to download/priritia.apk under the external cache directory,
        // overwriting any earlier file. mSavePath is recorded so installApk can find it.
        File file =
            new File(context.getExternalCacheDir(), "download");
        mSavePath = file;
        if (!file.exists()) {
          file.mkdir();
        }
        File apkFile = new File(file, appname);
        FileOutputStream out = new FileOutputStream(apkFile);
        int downloadSize = 0;
        byte[] buf = new byte[1024];
        int byteread = 0;
        // Reads in 1 KB chunks and posts DOWNLOAD once per chunk. End of stream posts
        // DOWNLOAD_FINISH. If cancelUpdate becomes true, the loop ends without that message, so
        // nothing is installed.
        do {
          byteread = ins.read(buf);
          if (byteread <= 0) {
            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
            break;
          }
          downloadSize += byteread;
          downLoadFileSize = downloadSize;
          mHandler.sendEmptyMessage(DOWNLOAD);
          out.write(buf, 0, byteread);
        } while (!cancelUpdate);
        out.close();
        ins.close();
      } catch (MalformedURLException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * doInBackground runs off the main thread, and onPostExecute runs back on it, which is why
   * verifyMetadata can call into the activity.
   */
  private class FetchMetadataTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... strings) {
      JSONObject body = null;
      try {
        URL url = new URL(strings[0]);
        BufferedReader in =
            new BufferedReader(new InputStreamReader(url.openStream()));

        String inputLine;
        StringBuilder builder = new StringBuilder();

        // Lines are joined without separators. That is harmless for JSON, since line breaks are
        // only whitespace there.
        while ((inputLine = in.readLine()) != null) {
          builder.append(inputLine);
        }
        String jsonData = builder.toString();
        // An empty response, or any exception, leaves body null.
        if (!jsonData.isEmpty()) {
          body = new JSONObject(jsonData);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      return body;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
      // result is null when the fetch failed. verifyMetadata then throws inside its own try and
      // only prints the error.
      verifyMetadata(result);
    }
  }
}
