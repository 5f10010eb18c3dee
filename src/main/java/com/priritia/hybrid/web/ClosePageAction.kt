/*
 * Forwards a close request from the page to the outer delegate, passing the hybrid view; with no
 * delegate, nothing happens.
 */
package com.priritia.hybrid.web

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestClosePageBlock(
    private val hybridWebView: HybridWebView
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        hybridWebView.outerDelegate?.onClosePageClicked(hybridWebView)
    }
}
