/*
 * A started foreground service that downloads an APK from the "apk_url" intent extra and shows
 * percent progress in notification 101. When the download finishes, it removes the notification
 * and launches the installer. onStartCommand sets up the save path, the notification channel and
 * the foreground notification before it starts the worker thread. The worker thread and a Handler
 * communicate the same way as in UpdateManager's dialog path, through a shared progress field and
 * two message codes. Each start command resets the state and starts another thread.
 */
package com.priritia.update;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.obnotro.base.utils.ObnotroLogUtil;
import com.obnotro.base.utils.ToastUtil;
import com.obnotro.library_common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;
	/* 下载结束 */
	private static final int DOWN_OVER = 2;
	// 通知对话框
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	// 进度条
	private ProgressBar mProgress;
	private ProgressBar progressBar;
	/* 记录进度条数量 */
	private int progress;

	/**
	 * The last percent seen by the handler; it keeps notifications to at most one per
	 * whole-percent increase instead of one per 1 KB chunk.
	 */
	private int oldProgress;
	/* 下载线程 */
	private Thread downLoadThread;

	/* 下载保存路径 */
	private String savePath = "";
	/* apk保存完整路径 */
	private String saveFileName = "";
	private String apkUrl = "";
	/* 是否取消更新 */
	private boolean interceptFlag = false;
	private NotificationManager manager;
	private Notification notification;
	Notification.Builder builder;
	/**
	 * The channel ID used to create the channel and the builder on Android O and later.
	 */
	public static final String CHANNEL_ID_STRING = "Obnotro2";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A START_STICKY restart after process death passes a null intent, which carries no apk url.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// The file name differs from the one UpdateManager uses, so files from the two paths never
		// overwrite each other.
		savePath = JFileKit.getFilePath(this,null);
		saveFileName = savePath + "/PririTiaUpdate.apk";
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		apkUrl = intent.getStringExtra("apk_url");
		builder = new Notification.Builder(getApplicationContext());

		// From O on, a notification without a registered channel is not shown. Creating a channel
		// that already exists does no harm, so repeated starts are fine.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING,
					"Obnotro", NotificationManager.IMPORTANCE_HIGH);
			manager.createNotificationChannel(channel);
			builder = new Notification.Builder(
					getApplicationContext(), CHANNEL_ID_STRING);
		} else {
			builder = new Notification.Builder(getApplicationContext());
		}
		notification = builder
				.setContentTitle("杉果")
				.setContentText("正在下载,请稍后...")
				.setSmallIcon(R.drawable.logo)
				.setProgress(100,progress, false)
				.setWhen(System.currentTimeMillis())
				.setSound(null)
				.build();
		// This must come after the channel and builder are set up. On O and later, it satisfies
		// the startForegroundService deadline.
		startForeground(101, notification);
		manager.notify(101,notification);
		downloadApk();
		// This returns the default restart mode; the null-intent check above covers a system
		// restart.
		return super.onStartCommand(intent, flags, startId);
	}

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * This is created while the service is built, so it runs on the main thread, where
	 * notifications and activity starts are issued.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				if (progress > oldProgress) {
					// The builder keeps the settings it was given earlier, so the updates only
					// refresh progress and time. Setting only-alert-once stops each update from
					// playing the channel's high-importance alert again.
					notification = builder
							.setContentTitle("杉果")
							.setContentText("正在下载,请稍后...")
							.setSmallIcon(R.drawable.logo)
							.setProgress(100, progress, false)
							.setWhen(System.currentTimeMillis())
							.setOnlyAlertOnce(true)
							.build();
					manager.notify(101,notification);
					ObnotroLogUtil.INSTANCE.d("progress:" + progress);
				}
				// This runs even when no notification was posted, so the value keeps tracking the
				// latest percent.
				oldProgress = progress;
				break;
			case DOWN_OVER:
				// 下载完成，移除前台通知并安装
				stopForeground(true);
				installApk();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 下载apk的线程
	 */
	private Runnable mdownApkRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// This returns -1 when the length is unknown; then the percent is negative and the
				// handler never posts an update.
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();
				File fd;
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdir();
				}
				String apkFile = saveFileName;
				fd = new File(apkFile);
				FileOutputStream fos = new FileOutputStream(fd);

				int count = 0;
				byte buffer[] = new byte[1024];
				int numread = 0;

				while (true) {
					numread = ins.read(buffer);
					count += numread;
					// 计算进度条的当前位置
					progress = (int) (((float) count / length) * 100);
					// 更新进度条
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// End of stream; no flag is recorded here, unlike the dialog path.
					if (numread <= 0) {
						// 下载完成
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					// 写入文件
					fos.write(buffer, 0, numread);
					// 取消下载
					if (interceptFlag) {
						break;
					}
				}
				// 关闭文件下载流
				fos.close();
				ins.close();
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.INSTANCE.showToast(getApplicationContext(),
						"下载失败", Toast.LENGTH_LONG, Gravity.TOP);
				// This drops foreground state and removes the notification; the service itself
				// keeps running.
				stopForeground(true);
			}
		}
	};

	/**
	 * 安装APK文件
	 */
	protected void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File file = (new File(saveFileName));
			// The authority must match the manifest's provider, as in UpdateManager; from N on, a
			// content URI is required instead of a file URI.
			Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
			startActivity(intent);
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	@Override
	public void onDestroy() {
		// This makes sure the notification goes away when the system or a caller stops the
		// service.
		stopForeground(true);
		super.onDestroy();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, never bound.
		return null;
	}
}
