/*
 * Stand-in for BigImageViewPager's OnDownloadClickListener (library not served): told when the download
 * button is pressed; isInterceptDownload() true means the app takes over and the viewer doesn't download.
 */
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public abstract class OnDownloadClickListener {
    public void onClick(Activity activity, View view, int position) {
    }

    public abstract boolean isInterceptDownload();
}
