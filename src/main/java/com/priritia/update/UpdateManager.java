/*
 * Checks whether a newer release exists by comparing dotted version strings, then downloads the
 * release's APK and launches the system installer. The download can run in one of two ways. In the
 * first, a worker thread shows progress in the supplied update dialog. In the second, the APK URL
 * is handed to UpdateService, which downloads in the foreground. In the dialog path, the worker
 * thread and a Handler share the progress field and a small set of message codes. The constructor
 * must run first, because it fixes the URL and the APK's save path that every later step reads.
 */
package com.priritia.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obnotro.base.utils.ObnotroLogUtil;
import com.obnotro.base.utils.ToastUtil;
import com.obnotro.common.utils.ObnotroHelper;
import com.priritia.R;
import com.priritia.sonkwoandroid.dialog.AppUpdateDialog;
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;
	/* 下载结束 */
	private static final int DOWN_OVER = 2;

	private static final int DOWN_FAIL = 3;
	/**
	 * Has the same value as DOWN_FAIL; this spelling is the one the worker sends and the handler
	 * matches.
	 */
	private static final int DOWN_FAIl = 3;
	private Context mContext;
	private Dialog downloadDialog;
	// 更新对话框
	private AppUpdateDialog appUpdateDialog;
	// 进度条
	private ProgressBar mProgress;
	private TextView mProgressTv;
	/* 记录进度条数量 */
	private int progress;
	/* 下载线程 */
	private Thread downLoadThread;

	/* 下载保存路径 */
	private String savePath;
	/* apk保存完整路径 */
	private String saveFileName;
	private UpdateVersionRelease mUpload;
	private String apkUrl = "";
	/* 是否取消更新 */
	private volatile boolean interceptFlag = false;
	private String TAG = "UpdateManager";

	/**
	 * The upload must be non-null, since its URL is read here; the APK is always written to the
	 * same file name, so each download overwrites the last one.
	 */
	public UpdateManager(Context context, UpdateVersionRelease upload, AppUpdateDialog dialog, boolean updateDialog) {
		this.appUpdateDialog = dialog;
		this.mContext = context;
		this.apkUrl = upload.getUrl();
		this.mUpload = upload;
		savePath = JFileKit.getFilePath(mContext,null);
		saveFileName = savePath + "/Obnotro_Update.apk";
	}

	/**
	 * 将最新版本号和当前版本号做比较，判断是否需要更新
	 * 
	 * @return true为需要更新，false为不需要更新
	 */
	public boolean checkUpdateInfo(String what, boolean whatSixTrue, String version) {
		// Compares component by component, major first, then minor, then patch, and only as many
		// components as the remote version has; anything past the third is ignored. If the remote
		// part is smaller, the method returns false without looking further.
		String[] thisStr = what.split("\\.");
		String[] webStr;
		if (whatSixTrue) {
			webStr = mUpload.getVersion().split("\\.");
		} else {
			webStr = version.split("\\.");
		}
		try {
			if (webStr.length > 2) {
				// For example, local "1.2.3" against remote "1.3.0" has equal majors, then 3 > 2,
				// so the method returns true; against remote "1.2.3" every part is equal, so it
				// falls through and returns false.
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				} else if (Long.parseLong(webStr[0]) == Long.parseLong(thisStr[0])) {
					if (Long.parseLong(webStr[1]) > Long.parseLong(thisStr[1])) {
						ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
						return true;
					} else if (Long.parseLong(webStr[1]) == Long.parseLong(thisStr[1])) {
						if (Long.parseLong(webStr[2]) > Long.parseLong(thisStr[2])) {
							ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
							return true;
						}
					}
				}
			} else if (webStr.length == 2) {
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				} else if (Long.parseLong(webStr[0]) == Long.parseLong(thisStr[0])) {
					if (Long.parseLong(webStr[1]) > Long.parseLong(thisStr[1])) {
						ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
						return true;
					}
				}
			} else if (webStr.length == 1) {
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				}
			}
		} catch (Exception ignored) {
			return false;
		}
		ObnotroLogUtil.INSTANCE.d("升级说明弹窗------不需要版本更新");
		return false;
	}

	/**
	 * Uses the same rules as the instance version but needs no instance, so a caller can check a
	 * version before building an UpdateManager.
	 */
	public static boolean checkUpdateInfo(String what, String version) {
		String[] thisStr = what.split("\\.");
		String[] webStr;
		webStr = version.split("\\.");
		try {
			if (webStr.length > 2) {
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				} else if (Long.parseLong(webStr[0]) == Long.parseLong(thisStr[0])) {
					if (Long.parseLong(webStr[1]) > Long.parseLong(thisStr[1])) {
						ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
						return true;
					} else if (Long.parseLong(webStr[1]) == Long.parseLong(thisStr[1])) {
						if (Long.parseLong(webStr[2]) > Long.parseLong(thisStr[2])) {
							ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
							return true;
						}
					}
				}
			} else if (webStr.length == 2) {
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				} else if (Long.parseLong(webStr[0]) == Long.parseLong(thisStr[0])) {
					if (Long.parseLong(webStr[1]) > Long.parseLong(thisStr[1])) {
						ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
						return true;
					}
				}
			} else if (webStr.length == 1) {
				if (Long.parseLong(webStr[0]) > Long.parseLong(thisStr[0])) {
					ObnotroLogUtil.INSTANCE.d("升级说明弹窗------需要版本更新");
					return true;
				}
			}
		} catch (Exception ignored) {
			return false;
		}
		ObnotroLogUtil.INSTANCE.d("升级说明弹窗------不需要版本更新");
		return false;
	}

	/**
	 * 显示软件下载对话框
	 */
	protected void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		// A null root means the layout's own root parameters are dropped; AlertDialog sizes the
		// view itself.
		@SuppressLint("InflateParams") View v = inflater.inflate(R.layout.update_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mProgressTv = v.findViewById(R.id.progress_tv);
		builder.setView(v);
		downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by back or an outside touch while the download runs.
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		// Starts the download only after the dialog is showing.
		downloadApk();
	}

	/**
	 * Passes only the URL; the service builds its own save path, so a download started here is not
	 * seen by this object's installApk.
	 */
	public void showBackgroundNotifacition() {
		Intent intent = new Intent(mContext,UpdateService.class);
		intent.putExtra("apk_url",apkUrl);
		// From Android O, a background start must use startForegroundService, and the service then
		// has to call startForeground soon after, which UpdateService does in onStartCommand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mContext.startForegroundService(intent);
		} else {
			mContext.startService(intent);
		}
	}

	public void downloadApk() {
		// Clears the flag so that a cancel from an earlier run does not stop the new thread at
		// once.
		interceptFlag = false;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so the
	 * object must be created on a Looper thread, normally the main one, for dialog updates to be
	 * allowed.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				appUpdateDialog.getProgress(progress);
				appUpdateDialog.getProgressTv(progress + "%");
				break;
			case DOWN_OVER:
				// 下载完成
				appUpdateDialog.getProgress(100);
				appUpdateDialog.getProgressTv("100%");
				if (appUpdateDialog != null) {
					appUpdateDialog.dismiss();
				}
				installApk();
				break;
			// Switches the dialog to its failure view; any exception from the dialog or toast is
			// swallowed, so a failure report can never crash the handler.
			case DOWN_FAIl:
				try {
					appUpdateDialog.getFailDownView();
					ToastUtil.INSTANCE.showToast(mContext,"下载失败请从新下载",Toast.LENGTH_LONG,Gravity.TOP);
				} catch (Exception e) {
				}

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
	private final Runnable mdownApkRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// Returns -1 when the server sends no length.
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();
				File fd;
				ObnotroHelper helper = ObnotroHelper.INSTANCE;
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
					// A read of -1 means end of stream. Completion is posted before the streams
					// close, so the handler may start installing while the file is still being
					// closed.
					if (numread <= 0) {
						// 下载完成
						mHandler.sendEmptyMessage(DOWN_OVER);
						// Records that this update was completed through the dialog path.
						helper.setNeedLocalData("upload_from_dialog", "true");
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
				// Any failure, from the network, the file or a bad URL, turns into one failure
				// message, and the thread ends.
				mHandler.sendEmptyMessage(DOWN_FAIl);
				return;
			}
		}
	};

	/**
	 * 安装APK文件
	 */
	protected void installApk() {
		File apkfile = new File(saveFileName);
		// Returns quietly if no file was ever written.
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File file = (new File(saveFileName));
			// The authority must match a provider declared in the manifest as the package name
			// plus ".fileprovider"; if it does not, getUriForFile throws.
			Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because mContext may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
		}
	}

	/**
	 * Only sets the flag; the worker notices it after its next chunk.
	 */
	public void cancelDownload() {
		interceptFlag = true;
	}

}
