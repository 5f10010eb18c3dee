/*
 * Delivers the result of a form request to a React Native promise.
 */
package com.priritia.rnmodule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.obnotro.base.http.CoroutineHttp
import okhttp3.HttpUrl

class FormHttpCallBack(val promise: Promise) : CoroutineHttp.RnHttpCallBack {
    override fun onSuccess(map: WritableMap, url: HttpUrl, rUrl: HttpUrl) {
        promise.resolve(map)
    }

    /**
     * The error string resolves the promise and never rejects it.
     */
    override fun onFail(error: String) {
        promise.resolve(error)
    }
}
