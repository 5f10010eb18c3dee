/*
 * Supplies PictureSelector with a compression step that returns the picked media list unchanged,
 * through one shared instance.
 */
package com.obnotro.common.imagepicker;

import android.content.Context;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.util.List;

public class ImageCompressEngine implements CompressEngine {

    private static ImageCompressEngine instance;

    private ImageCompressEngine() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ImageCompressEngine createCompressEngine() {
        if (instance == null) {
            synchronized (ImageCompressEngine.class) {
                if (instance == null) {
                    instance = new ImageCompressEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCompress(Context context, List<LocalMedia> list, OnCallbackListener<List<LocalMedia>> listOnCallbackListener) {
        // No compression: hand the media back unchanged
        listOnCallbackListener.onCall(list);
    }
}
