/*
 * Exposes an "ImagePicker" React Native module whose openPicker launches the PictureSelector
 * gallery for images. The result comes back through the module's activity-result listener rather
 * than from the launch call. The two halves share one stored promise: openPicker saves it, and the
 * listener resolves it with an array of {filename, path} maps or rejects it. Each selected image
 * reports its compressed path when compression ran and its original path otherwise.
 */
package com.priritia.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obnotro.common.imagepicker.GlideEngine;
import com.obnotro.common.imagepicker.ImageCompressEngine;

import java.util.List;

public class ImagePickerModule extends ReactContextBaseJavaModule {

    private static final String MAX_FILES = "maxFiles";
    private static final String MULTIPLE = "multiple";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_RESULT = "E_RESULT";
    private static final String TAG = "IMAGE_PICKER";

    /**
     * Set by openPicker and settled by the listener, so only the most recent call's promise
     * receives a result.
     */
    private Promise mPickerPromise;

    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            // Results for other request codes are ignored, so other activities' results never
            // touch the picker promise.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

                    WritableArray arr = Arguments.createArray();
                    for (LocalMedia mi : selectList) {
                        Log.i(TAG, "原图:" + mi.getPath());
                        Log.i(TAG, "Android Q 特有Path:" + mi.getAndroidQToPath());
                        WritableMap map = Arguments.createMap();
                        map.putString("filename", mi.getFileName());
                        // Compression is switched on in openPicker, but an image the library
                        // leaves uncompressed still reports its original path.
                        if (mi.isCompressed()) {
                            map.putString("path", mi.getCompressPath());
                        } else {
                            map.putString("path", mi.getPath());
                        }
                        arr.pushMap(map);
                    }

                    mPickerPromise.resolve(arr);
                } else {
                    // Any result other than RESULT_OK rejects with E_RESULT, and that includes the
                    // user backing out of the gallery.
                    mPickerPromise.reject(E_RESULT, "response error");
                }
            }
        }

       };

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Add the listener for `onActivityResult`
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Override
    public String getName() {
        return "ImagePicker";
    }


    @ReactMethod
    public void openPicker(final ReadableMap options, final Promise promise) {

        Activity currentActivity = getCurrentActivity();
        // Both options are read before the activity check, so the caller must supply them even
        // when no activity is available.
        boolean multiple = options.getBoolean(MULTIPLE);
        int maxFiles = options.getInt(MAX_FILES);

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        // The promise is stored before the gallery launches so the listener can find it when the
        // result arrives.
        mPickerPromise = promise;
        PictureSelector.create(currentActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .compressEngine(ImageCompressEngine.createCompressEngine())
                .isCompress(true)
                .minimumCompressSize(500)
                .compressQuality(80)
                .selectionMode(multiple ? 2 : 1)
                .maxSelectNum(maxFiles)
                .forResult(PictureConfig.CHOOSE_REQUEST);



    }

}
