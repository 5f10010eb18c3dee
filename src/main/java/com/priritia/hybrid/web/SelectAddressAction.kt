/*
 * Opens the address list page with from set to H5 at the page's request.
 */
package com.priritia.hybrid.web

import android.content.Context

import com.obnotro.base.router.routingByPageName

import kotlinx.coroutines.CoroutineScope

internal class ReceiveJsRequestSelectAddressBlock(
    private val hybridWebView: HybridWebView,
    private val context: Context
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // The event bus is turned on before routing, so it is already enabled when the address
        // page opens.
        hybridWebView.setUseEventBus(true)
        context.routingByPageName(
            rnPageName = "AddressListPage",
            params = mutableMapOf(
                "from" to "H5"
            )
        )
    }
}
