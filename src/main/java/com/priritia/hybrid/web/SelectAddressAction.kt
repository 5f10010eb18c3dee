package com.priritia.hybrid.web

import android.content.Context

import com.obnotro.base.router.routingByPageName

import kotlinx.coroutines.CoroutineScope

internal class SelectAddressAction(
    private val hybridWebView: HybridWebView,
    private val context: Context
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // The event bus is enabled before routing, so the chosen address can be delivered back to
        // this web view.
        hybridWebView.useEventBus = true
        routingByPageName(
            context = context,
            pageName = "AddressListPage",
            requestDetail = mutableMapOf(
                "from" to "H5"
            )
        )
    }
}
