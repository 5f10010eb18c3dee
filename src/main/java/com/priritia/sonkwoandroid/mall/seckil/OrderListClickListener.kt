/*
 * Click handler for the owned-need-to-pay tip dialog. It records the click together with the SKU
 * id and area, then routes the delegate's context to the page named OrderListPage.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.view.View
import com.obnotro.base.router.routingByPageName

internal class OrderListClickListener(
    private val handler: SecKilProcessHandler,
    private val skuId: String,
    private val skuArea: String,
    private val delegate: SecKilProcessHandler.Callback
) : (View) -> Unit {

    override fun invoke(v: View) {
        handler.tracker(
            ownedNeedToPayClicked = true,
            skuId = skuId,
            skuArea = skuArea
        )
        delegate.context.routingByPageName("OrderListPage")
    }
}
