/*
 * Steps the web view back one page; when goBack returns false, the delegate is asked to close the
 * page instead.
 */
package com.priritia.hybrid.web

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestGoBackBlock(
    private val hybridWebView: HybridWebView
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        if (!hybridWebView.goBack()) {
            hybridWebView.outerDelegate?.onClosePageClicked(hybridWebView)
        }
    }
}
