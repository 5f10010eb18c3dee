/*
 * Click handler for the customer-support tip dialog. It records the click together with the SKU id
 * and area, then routes the delegate's context to a fixed support address.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.view.View
import com.obnotro.base.router.routing

internal class SupportClickListener(
    private val handler: SecKilProcessHandler,
    private val skuId: String,
    private val skuArea: String,
    private val delegate: SecKilProcessHandler.Callback
) : (View) -> Unit {

    override fun invoke(v: View) {
        handler.tracker(
            needToCustomerSupportClicked = true,
            skuId = skuId,
            skuArea = skuArea
        )
        delegate.context.routing("https://support.store.example/mobile/")
    }
}
