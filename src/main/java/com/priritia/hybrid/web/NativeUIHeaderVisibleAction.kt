/*
 * Shows or hides the native header bar on request from the page, then asks the delegate to apply
 * the requested immersion bar setting.
 */
package com.priritia.hybrid.web

import android.view.View

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestNativeUIHeaderVisibleBlock(
    private val hybridWebView: HybridWebView,
    private val headerVisible: Boolean,
    private val withImmersionBar: Boolean
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // The header bar is lateinit and may not be set up yet
        val headerBar = try {
            hybridWebView.headerBar
        } catch (_: UninitializedPropertyAccessException) {
            null
        }
        headerBar?.let {
            // GONE removes the bar from layout rather than leaving blank space, and the immersion
            // request is only made when the header bar exists.
            it.visibility = if (headerVisible) View.VISIBLE else View.GONE
            hybridWebView.outerDelegate?.requestImmersionBar(withImmersionBar)
        }
    }
}
