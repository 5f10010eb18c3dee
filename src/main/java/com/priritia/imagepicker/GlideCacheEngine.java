/*
 * Gives the picker library a local cache path for a URL by asking ImageCacheUtils for the cached
 * file, and hands out one shared engine that createCacheEngine builds lazily with a double-checked
 * lock.
 */
package com.priritia.imagepicker;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {

    // Glide major version in use
    private static final int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        // When no cached file is found, an empty string is returned rather than null.
        String cachePath = "";
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        if (cacheFile != null) {
            cachePath = cacheFile.getAbsolutePath();
        }
        return cachePath;
    }

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    /**
     * get instance
     */
    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }


}
