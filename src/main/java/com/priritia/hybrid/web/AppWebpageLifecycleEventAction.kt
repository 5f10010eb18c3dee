/*
 * Turns the page's lifecycle event feed on or off by adding or removing the hybrid view's
 * JavaScript observer on the delegate's lifecycle. Without a delegate or lifecycle, nothing
 * changes.
 */
package com.priritia.hybrid.web

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestAppAppWebpageLifecycleEventBlock(
    private val hybridWebView: HybridWebView,
    private val enable: Boolean
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = hybridWebView.outerDelegate?.lifecycleOwner ?: return
        val lifecycle = lifecycleOwner.lifecycle ?: return
        with(lifecycle) {
            // The observer is removed in both cases, so disabling unregisters it and enabling
            // re-adds it once, after the enable time is stamped.
            removeObserver(hybridWebView.webpageLifecycleEventCallbackJsObserver)
            if (enable) {
                hybridWebView.lastLifecycleEventEnableAtMs = System.currentTimeMillis()
                addObserver(hybridWebView.webpageLifecycleEventCallbackJsObserver)
            }
        }
    }
}
