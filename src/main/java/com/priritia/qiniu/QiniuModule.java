/*
 * Exposes a "Qiniu" React Native module that uploads local files to Qiniu storage. uploadImage
 * turns each URI string into a File, drops those that cannot be resolved and uploads the rest one
 * at a time through upload. Each upload emits the server's JSON parsed into a QiniuResponse. The
 * camelCase maps are collected and resolved as one array once the stream completes. The static
 * UploadManager is shared by all module instances.
 */
package com.priritia.qiniu;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.priritia.utils.PathUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class QiniuModule extends ReactContextBaseJavaModule {

    private static UploadManager uploadManager = new UploadManager();
    private static String QINIU_TAG = "qiniuModule";
    private Context context;

    public QiniuModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = getReactApplicationContext();
    }

    @Override
    public String getName() {
        return "Qiniu";
    }

    public Observable<QiniuResponse> upload(final File file, final String token, final HashMap params) {
        // Wraps the callback-based put in an Observable so each file's result or error flows into
        // the stream built by uploadImage.
        return Observable.create(emmit -> {
            String filename;
            // The params map is shared by every file in one uploadImage call, so removing
            // "filename" here means only the first file uses it. Example: with two URIs and a
            // filename of "a", the first file uploads as "a" and the second gets a UUID-based
            // name.
            if (params.containsKey("filename")) {
                filename = params.get("filename").toString();
                params.remove("filename");
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                filename = UUID.randomUUID().toString() + fileExtension;
            }
            // The remaining params go to the upload as its custom parameters; the progress
            // callback is empty, so no progress is reported.
            UploadOptions options = new UploadOptions(params, null, false, (key, percent) -> {
            }, null);

            uploadManager.put(file, filename, token, (key, info, response) -> {
                // A successful response body is parsed with Moshi; a parse failure or a failed
                // request both end the stream with an error.
                if (info.isOK()) {
                    try {
                        Moshi moshi = new Moshi.Builder().build();
                        JsonAdapter<QiniuResponse> adapter = moshi.adapter(QiniuResponse.class);
                        QiniuResponse data = adapter.fromJson(response.toString());
                        emmit.onNext(data);
                        emmit.onComplete();
                    } catch (IOException e) {
                        emmit.onError(e);
                    }
                } else {
                    emmit.onError(new IOException(info.error));
                }
            }, options);
        });
    }

    @ReactMethod
    public void uploadImage(final ReadableMap config, final Promise promise) {
        String token = config.getString("token");
        HashMap params = config.getMap("params").toHashMap();
        ReadableArray uris = config.getArray("uris");
        List uriList = uris.toArrayList();
        List<WritableMap> successList = new ArrayList<>();

        // concatMap runs uploads strictly in order, one after another. The work runs on the io
        // scheduler, and the results are delivered on the main thread.
        Flowable.fromIterable((Iterable<?>) uriList)
                .map(u -> {
                    // Concatenating with an empty string turns any element, including null, into a
                    // string before parsing.
                    String uriString = "" + u;
                    Uri uri = Uri.parse(uriString);
                    return PathUtils.getFileFromUri(context, uri);
                })
                .filter(f -> f != null)
                .toObservable()
                .concatMap(f -> upload(f, token, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> successList.add(data.toJsMap()),
                        e -> promise.reject(QINIU_TAG, e),
                        () -> {
                            // Resolves once the stream completes, with a result for every uploaded
                            // file; an empty list resolves with an empty array.
                            WritableArray array = Arguments.createArray();
                            for (WritableMap item : successList) {
                                array.pushMap(item);
                            }
                            promise.resolve(array);
                        }
                );
    }
}
