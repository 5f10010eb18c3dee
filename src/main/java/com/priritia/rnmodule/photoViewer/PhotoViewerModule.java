/*
 * Exposes a "PhotoBrowser" module whose showGallery builds an image list from a JS map and opens
 * an ImagePreview gallery at the given index. Download taps are intercepted while write-storage
 * permission is missing. The listener returns true at once, and on the UI thread it attaches a
 * floating tip view to the top activity's decor view and starts the permission request. When every
 * permission is granted, it retries the download by reflectively calling the preview activity's
 * checkAndDownload. The tip view field is shared by the listener and the permission callbacks, and
 * each outcome clears it.
 */
package com.priritia.rnmodule.photoViewer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.obnotro.common.permission.IPermissionProcessCallback;
import com.obnotro.common.permission.PermissionUtil;
import com.obnotro.common.permission.RequestPermissionFloatingTipView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerModule extends ReactContextBaseJavaModule {

  /**
   * Holds the tip view from the most recent interception. It is dismissed and replaced on the next
   * one, and set to null once the permission request reports a result.
   */
  private RequestPermissionFloatingTipView mRequestPermissionFloatingTipView;

  public PhotoViewerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "PhotoBrowser";
  }

  @ReactMethod
  public void showGallery(ReadableMap readableMap) {
    int index = readableMap.getInt("index");
    ArrayList<Object> images = readableMap.getArray("images").toArrayList();
    List<ImageInfo> imageInfoList = new ArrayList<>();

    Activity activity = getCurrentActivity();
    // Each entry's toString() serves as both origin and thumbnail URL, so ["a.jpg", "b.jpg"]
    // yields two ImageInfo objects with identical URL pairs.
    for (Object path : images) {
      ImageInfo imageInfo = new ImageInfo();
      imageInfo.setOriginUrl(path.toString());
      imageInfo.setThumbnailUrl(path.toString());
      imageInfoList.add(imageInfo);
    }
    ImagePreview.getInstance().setContext(activity)
            .setEnableDragClose(true)
            .setIndex(index)
            .setImageInfoList(imageInfoList)
            .setFolderName("obnotro")
            .setDownloadClickListener(new OnDownloadClickListener() {

              // Returning false lets the library go ahead with its download. Returning true stops
              // it here while the permission flow below takes over.
              @Override
              public boolean isInterceptDownload() {
                Activity currentActIns = ActivityUtils.getTopActivity();

                // With no top activity there is nothing to show the request on, so the download is
                // not intercepted.
                if (currentActIns == null) {
                  return false;
                }

                if (ContextCompat.checkSelfPermission(currentActIns,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                  //已获取
                  return false;
                }

                // PermissionUtil is handed a FragmentManager, so only FragmentActivity hosts can
                // run the flow; other activities fall through to the plain download.
                final FragmentManager pageFM = currentActIns instanceof FragmentActivity ?
                        ((FragmentActivity) currentActIns).getSupportFragmentManager() : null;

                if (pageFM == null) {
                  // 没有 FragmentManager，放弃拦截
                  return false;
                }

                // View changes are posted to the UI thread. This method returns true right away,
                // before any permission result exists.
                currentActIns.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {

                    // 拦截，开启权限申请流程

                    try {
                      // Removes a tip view left from an earlier interception so two are never
                      // stacked; a failure while dismissing is ignored.
                      if (mRequestPermissionFloatingTipView != null) {
                        mRequestPermissionFloatingTipView.dismiss(true);
                        mRequestPermissionFloatingTipView = null;
                      }
                    } catch (Exception ignore) {

                    }

                    try {
                      // 添加 mRequestPermissionFloatingTipView
                      mRequestPermissionFloatingTipView = new RequestPermissionFloatingTipView(currentActIns);
                      // Added hidden. If the decor view is not a ViewGroup, the view is never
                      // attached but is still handed to PermissionUtil.
                      mRequestPermissionFloatingTipView.setVisibility(View.GONE);
                      View decorView = currentActIns.getWindow().getDecorView();
                      if (decorView instanceof ViewGroup) {
                        ViewGroup.LayoutParams layoutParams;
                        // A FrameLayout decor gets TOP gravity, giving a full-width strip pinned
                        // to the top. Other ViewGroups get plain width and height only.
                        if (decorView instanceof FrameLayout) {
                          layoutParams = new FrameLayout.LayoutParams(
                                  ViewGroup.LayoutParams.MATCH_PARENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT);
                          ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                        } else {
                          layoutParams = new ViewGroup.LayoutParams(
                                  ViewGroup.LayoutParams.MATCH_PARENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        ((ViewGroup) decorView).addView(mRequestPermissionFloatingTipView, layoutParams);
                      }
                    } catch (Exception ignore) {

                    }

                    PermissionUtil.getWriteStoragePermission(currentActIns, new IPermissionProcessCallback() {

                      @Override
                      public boolean getRemoveTipViewWhenDismiss() {
                        return true;
                      }

                      @Override
                      public void onPartPermissionGranted(@NonNull List<String> grantedList) {
                        // Clearing the field in each outcome means the next interception finds
                        // nothing to dismiss.
                        mRequestPermissionFloatingTipView = null;
                      }

                      @Override
                      public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
                        mRequestPermissionFloatingTipView = null;
                      }

                      @Override
                      public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
                        mRequestPermissionFloatingTipView = null;
                      }

                      @Override
                      public RequestPermissionFloatingTipView getRequestTipView() {
                        return mRequestPermissionFloatingTipView;
                      }

                      @Override
                      public FragmentManager getPageFM() {
                        return pageFM;
                      }

                      @Override
                      public void onAllPermissionGranted(List<String> allGrantedList) {

                        mRequestPermissionFloatingTipView = null;
                        try {
                          // 重新执行下载动作
                          Activity currentActIns = ActivityUtils.getTopActivity();
                          // The retry happens only if the preview activity is still on top when
                          // the grant arrives.
                          if (currentActIns instanceof ImagePreviewActivity) {
                            // checkAndDownload is looked up by name on ImagePreviewActivity and
                            // made accessible. If it is missing or throws, the exception is
                            // swallowed and the download is simply not retried.
                            Method checkAndDownloadMethod = ImagePreviewActivity.class.getDeclaredMethod("checkAndDownload");
                            checkAndDownloadMethod.setAccessible(true);
                            checkAndDownloadMethod.invoke(currentActIns);
                          }
                        } catch (Exception ignore) {

                        }
                      }

                      @Override
                      public boolean onPreLaunchPermissionRequest(List<String> needRequestPermissionList) {
                        return true;
                      }
                    });
                  }
                });
                return true;
              }

              // Intentionally empty.
              @Override
              public void onClick(Activity activity, View view, int position) {
              }
            }).start();

  }
}
