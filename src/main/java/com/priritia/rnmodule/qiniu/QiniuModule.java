/*
 * Exposes a "Qiniu" module whose uploadImage turns JS URI strings into files and uploads them one
 * at a time through a shared UploadManager. Each server reply is parsed into a QiniuResponse, and
 * the promise resolves with all of them converted to JS maps. upload wraps the callback-based put
 * call in an Observable that emits a single response. Any failure rejects the promise.
 */
package com.priritia.rnmodule.qiniu;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.priritia.utils.PathUtils;
import com.squareup.moshi.Moshi;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class QiniuModule extends ReactContextBaseJavaModule {

    private static String QINIU_TAG = "qiniuModule";
    /**
     * Field initializers run after super(reactContext), so this already holds the context passed
     * to the constructor.
     */
    private Context context = getReactApplicationContext();
    /**
     * Static, so one UploadManager serves every module instance.
     */
    private static UploadManager uploadManager = new UploadManager();

    public QiniuModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Qiniu";
    }

    public Observable<QiniuResponse> upload(File file, String token, HashMap params) {
        return Observable.create(emitter -> {
            String extension;
            String filename;

            // params is the same map for every file in a batch, and "filename" is removed on first
            // use. With two URIs and filename "x", the first file uploads as "x" and the second
            // gets a random name.
            if (params.containsKey("filename")) {
                filename = params.get("filename").toString();
                params.remove("filename");
            }
            else {
                // The extension comes from the file name alone. When no extension is recognized it
                // is an empty string and the key is just the UUID.
                extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                filename = UUID.randomUUID().toString() + extension;
            }

            // The remaining params are sent as the upload's custom parameters; progress updates
            // are ignored.
            UploadOptions uploadOptions = new UploadOptions(
                    params,
                    null,
                    false,
                    (key, percent) -> {},
                    null);

            // On success, the response JSON is parsed with Moshi and emitted once before
            // completing. On failure, info.error becomes an IOException.
            uploadManager.put(file, filename, token, (key, info, object) -> {
                if (info.isOK()) {
                    try {
                        QiniuResponse response = new Moshi.Builder()
                                .build()
                                .adapter(QiniuResponse.class)
                                .fromJson(object.toString());
                        emitter.onNext(response);
                        emitter.onComplete();
                    } catch (IOException e) {
                        emitter.onError(e);
                    }
                }
                else {
                    emitter.onError(new IOException(info.error));
                }
            }, uploadOptions);
        });
    }

    @ReactMethod
    public void uploadImage(ReadableMap readableMap, Promise promise) {
        String token = readableMap.getString("token");
        HashMap params = readableMap.getMap("params").toHashMap();
        ArrayList uris = readableMap.getArray("uris").toArrayList();
        ArrayList<WritableMap> responses = new ArrayList<>();

        // URIs that PathUtils cannot resolve are dropped without error, so the result can hold
        // fewer entries than uris. concatMap keeps input order and starts the next upload only
        // after the previous one completes. Results are observed on the main thread, so responses
        // is only touched there.
        Flowable.fromIterable((Iterable<?>) uris)
                .map(uriString -> {
                    Uri uri = Uri.parse(uriString + "");
                    return PathUtils.getFileFromUri(context, uri);
                })
                .filter(file -> file != null)
                .toObservable()
                .concatMap(file -> this.upload(file, token, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiniuResponse -> {
                    responses.add(qiniuResponse.toJsMap());
                }, error -> {
                    // The first error ends the stream, so later files are not uploaded and earlier
                    // successes are not reported.
                    promise.reject(QINIU_TAG, error);
                }, () -> {
                    // Resolves once the stream completes, with a response for every uploaded file;
                    // an empty URI list resolves with an empty array.
                    WritableArray writableArray = Arguments.createArray();
                    for (WritableMap response : responses) {
                        writableArray.pushMap(response);
                    }
                    promise.resolve(writableArray);
                });
    }
}
