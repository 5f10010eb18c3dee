package com.priritia.imagepicker;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Looks up the file Glide 4 keeps in its disk cache for a remote image.
 */
public class ImageCacheUtils {

    /**
     * The cached file of url (Glide 4.x), fetched into the cache first if it isn't there; null when
     * the image can't be had. Blocks, so call it off the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // submit().get() waits for the download; any exception from the load or the wait
            // becomes null.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
