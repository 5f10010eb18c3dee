/*
 * Sends a GET through RNHttp with the given headers and settles the promise with the result.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.obnotro.base.http.CoroutineHttp
import com.priritia.rnmodule.rnfile.RNHttp
import okhttp3.HttpUrl

/**
 * Headers are converted to a HashMap, and both the response map and the failure text resolve the
 * promise, so this path never rejects.
 */
internal fun RNNetWorkRequestWithGetTask(url: String, headers: ReadableMap, promise: Promise) {
        //如下为GET默认的请求方式
        RNHttp.methodGet(url, headers.toHashMap(), object :
                CoroutineHttp.RnHttpCallBack {
            override fun onSuccess(map: WritableMap, url: HttpUrl, rUrl: HttpUrl) {
                promise.resolve(map)
            }

            override fun onFail(error: String) {
                promise.resolve(error)
            }

        })
}
