/* Stand-in for the QiYu (Unicorn) customer-service SDK's UnicornGifImageLoader (SDK not served): loads a GIF into an ImageView for the chat UI. */
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String imgName);
}
