/*
 * Gap filler for PictureSelector (served as v2.7.3-rc10, which no longer has this interface): the app's
 * GlideCacheEngine implements it to map a remote image URL to a local cached file path. Nothing in the
 * served library calls it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {
    /** @return the local path of the cached file for url, or "" when it isn't cached */
    String onCachePath(Context context, String url);
}
