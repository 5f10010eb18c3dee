/* Stand-in for the QiYu (Unicorn) customer-service SDK's UnicornImageLoader (SDK not served): the image loader the app hands to the chat UI. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
