/*
 * Stand-in for BigImageViewPager's ImagePreview (library not served): holds the images and options of one
 * preview and start() opens the stand-in ImagePreviewActivity on them.
 */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private boolean enableDragClose;
    private int index;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private String folderName = "Download";
    private OnDownloadClickListener downloadClickListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) { this.context = context; return this; }
    public ImagePreview setEnableDragClose(boolean enable) { this.enableDragClose = enable; return this; }
    public ImagePreview setIndex(int index) { this.index = index; return this; }
    public ImagePreview setImageInfoList(List<ImageInfo> list) { this.imageInfoList = list == null ? new ArrayList<>() : new ArrayList<>(list); return this; }
    public ImagePreview setFolderName(String folderName) { this.folderName = folderName; return this; }
    public ImagePreview setDownloadClickListener(OnDownloadClickListener listener) { this.downloadClickListener = listener; return this; }

    public boolean isEnableDragClose() { return enableDragClose; }
    public int getIndex() { return index; }
    public List<ImageInfo> getImageInfoList() { return imageInfoList; }
    public String getFolderName() { return folderName; }
    public OnDownloadClickListener getDownloadClickListener() { return downloadClickListener; }

    /** Opens the preview; nothing happens without a context or images. */
    public void start() {
        if (context == null || imageInfoList.isEmpty()) return;
        if (index < 0 || index >= imageInfoList.size()) index = 0;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Forgets the context (the activity) when the preview closes. */
    public void reset() {
        context = null;
        downloadClickListener = null;
    }
}
