/*
 * Implements CoroutineHttp.RnHttpCallBack by printing a fixed line to standard output for each
 * outcome, with no other effect.
 */
package com.priritia.sonkwoandroid.mine.model

import com.facebook.react.bridge.WritableMap
import com.obnotro.base.http.CoroutineHttp
import okhttp3.HttpUrl

/**
 * Callback that only prints a marker line on success or failure; the map and URLs are ignored.
 */
class TestWalletOrderFormCallBack : CoroutineHttp.RnHttpCallBack {

    override fun onSuccess(map: WritableMap, url: HttpUrl, rUrl: HttpUrl) {
        println("=====onSuccess=======")
    }

    /**
     * The error text itself is not printed.
     */
    override fun onFail(error: String) {
        println("=====onFail=======")
    }
}
