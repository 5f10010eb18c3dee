/*
 * Stand-in for the face-liveness engine's model download (engine not served): no face model ships or is
 * downloaded here; a preload answers the callback with an error.
 */
package com.veldavan.face.utils;

import android.content.Context;

import com.veldavan.face.network.APICallback;

import java.io.File;
import java.util.ArrayList;

public final class ModelDownloadUtil {
    private ModelDownloadUtil() {
    }

    public static void checkAndDownloadModelAsync(Context context, ArrayList<String> faceModels, ArrayList<String> qualityModels,
                                                  boolean async, APICallback<String> callback) {
        if (callback != null) {
            callback.onError("NO-MODEL", "face models are not available", null);
        }
    }

    public static boolean hasAssetFaceModel(Context context) {
        return false;
    }

    public static File chooseValidFaceModel(Context context) {
        return null;
    }
}
