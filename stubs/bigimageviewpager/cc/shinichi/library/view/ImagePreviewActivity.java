/*
 * Stand-in for BigImageViewPager's preview screen (library not served): a ViewPager of the ImagePreview
 * images loaded with Glide, a "n/m" indicator, a tap to close and a download button. The download asks
 * the OnDownloadClickListener first; unless it intercepts, checkAndDownload() saves the current image to
 * the app's Pictures/<folderName> directory on a background thread.
 */
package cc.shinichi.library.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {
    private static final String TAG = "ImagePreview";

    private List<ImageInfo> images;
    private ViewPager pager;
    private TextView indicator;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        images = preview.getImageInfoList();
        current = preview.getIndex();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ilp.topMargin = 48;
        root.addView(indicator, ilp);

        TextView download = new TextView(this);
        download.setText("⤓");
        download.setTextSize(24);
        download.setTextColor(Color.WHITE);
        download.setPadding(32, 32, 32, 32);
        download.setOnClickListener(this::onDownloadClick);
        root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView with no zoom in this stub, unlike
                // BigImageViewPager, whose preview pages can be pinch-zoomed.
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                ImageInfo info = images.get(position);
                String url = info.getOriginUrl() != null ? info.getOriginUrl() : info.getThumbnailUrl();
                Glide.with(ImagePreviewActivity.this).load(url).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showIndicator();
            }
        });
        pager.setCurrentItem(current, false);
        showIndicator();
    }

    private void showIndicator() {
        indicator.setText(images.size() > 1 ? (current + 1) + "/" + images.size() : "");
    }

    private void onDownloadClick(View view) {
        OnDownloadClickListener listener = ImagePreview.getInstance().getDownloadClickListener();
        if (listener != null) {
            listener.onClick(this, view, current);
            if (listener.isInterceptDownload()) return;
        }
        checkAndDownload();
    }

    /** Saves the current image (also called by the app through reflection after it got the permission). */
    private void checkAndDownload() {
        if (current < 0 || current >= images.size()) return;
        final String url = images.get(current).getOriginUrl();
        final File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), ImagePreview.getInstance().getFolderName());
        new Thread(() -> {
            boolean ok = false;
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
                String name = lastSegment(url);
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, name))) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    ok = true;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + url, e);
            }
            final boolean saved = ok;
            runOnUiThread(() -> Toast.makeText(this, saved ? "已保存到 " + dir.getPath() : "保存失败", Toast.LENGTH_SHORT).show());
        }, "ImagePreview-download").start();
    }

    private static String lastSegment(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? System.currentTimeMillis() + ".jpg" : path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) ImagePreview.getInstance().reset();
    }
}
