/*
 * Lets WebView scripts pass a slider check result, possibly null, to the constructor callback,
 * which runs off the main thread.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import android.webkit.JavascriptInterface

class SliderCheckJsBridge(
    private val onSlideResult: (String?) -> Unit
) {

    @JavascriptInterface
    fun getSlideData(callData: String?) {
        onSlideResult(callData)
    }

    companion object {
        const val JS_BRIDGE_NAME = "SlideJsInterface"
    }

}
