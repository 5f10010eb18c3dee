package com.priritia.sonkwoandroid.common.luckybag.view

import android.content.Context
import android.util.AttributeSet
import com.obnotro.base.router.routingByPageName
import com.priritia.sonkwoandroid.common.luckybag.adapter.ExchangeAdapter
import com.priritia.sonkwoandroid.common.luckybag.bean.SuccessExchange

/**
 * The old lucky bag page's card of recent exchanges: the product page's card
 * (pdp/ui/luckybagkit/ExchangeSkuView) with the old page's list; its button opens the exchange page
 * of the sku.
 */
class ExchangeSkuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so one adapter is built on the first display and reused; each later call replaces its
     * list.
     */
    private val exchangeAdapter: ExchangeAdapter by lazy { ExchangeAdapter() }

    /** Shows the card; an empty list shows the placeholder image instead of the list. */
    fun display(list: List<SuccessExchange>, skuId: String, skuArea: String) {
        // An empty list shows the placeholder. The route carries the skuId and skuArea passed to
        // this call.
        show(list.isNotEmpty(), {
            context.routingByPageName("LuckyBagExchangePage", params = mapOf("skuID" to skuId, "area" to skuArea))
        }) { exchangeAdapter.apply { setList(list) } }
    }
}
