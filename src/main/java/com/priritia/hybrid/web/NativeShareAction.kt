/*
 * Opens the native share panel through the outer delegate, using the page's title, description,
 * URL and report parameters. Without a delegate, nothing happens.
 */
package com.priritia.hybrid.web

import com.google.gson.Gson
import com.priritia.sonkwoandroid.share.v2.SharePayload

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestNativeShareActionBlock(
    private val hybridWebView: HybridWebView,
    private val shareTitle: String,
    private val shareDescription: String?,
    private val shareUrl: String,
    private val reportParams: String?
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        val callback = hybridWebView.outerDelegate ?: return
        callback.onShareAction(
            showPanel = true,
            sharePayload = SharePayload(
                shareTitle,
                shareDescription ?: "",
                "",
                shareUrl,
                reportParams = try {
                    // Gson returns null for a null string, and malformed JSON is caught and also
                    // becomes null. For example, {"a":"1"} yields the map a to 1.
                    Gson().fromJson(reportParams, ShareParamsTypeToken().type)
                } catch (e: Exception) {
                    null
                },
            )
        )
    }
}
