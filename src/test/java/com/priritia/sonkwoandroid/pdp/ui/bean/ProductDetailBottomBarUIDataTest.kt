package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.main.response.RoundProductResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.service.PhysicalInventory
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The product page's bottom bar state: a physical item the backend marks on sale is offered only
 * while it has sellable stock (the bar shows it sold out, without add to cart, otherwise).
 */
class ProductDetailBottomBarUIDataTest {

    /**
     * Only type and stock vary between calls. The rest fixes an on-sale sku with cash pay, so
     * stock alone decides the state.
     */
    private fun barState(type: SkuTypeOption, stock: String?) = ProductDetailBottomBarUIData.mapFromSkuDetail(
        type, SiteAreaEnum.NATIVE, "51",
        SkuDetailRubyResponse(status = "sale", supportCashPay = "true", physicalInventory = PhysicalInventory(stock)),
        RoundProductResponse(), "79.00"
    ).skuData?.skuState

    @Test
    fun aPhysicalItemOnSaleIsSoldOutWithoutSellableStock() {
        // Three sellable units keep a physical item on sale.
        assertEquals(SkuState.IN_SALE, barState(SkuTypeOption.ROUND, "3"))
        assertEquals(SkuState.SELL_OUT, barState(SkuTypeOption.ROUND, "0"))
        // stock the backend does not report counts as none
        assertEquals(SkuState.SELL_OUT, barState(SkuTypeOption.ROUND, null))
        // only physical items are judged by stock
        assertEquals(SkuState.IN_SALE, barState(SkuTypeOption.GAME, null))
    }
}
