/* Stand-in for the QiYu (Unicorn) customer-service SDK's ImageLoaderListener (SDK not served): result of an async image load. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
