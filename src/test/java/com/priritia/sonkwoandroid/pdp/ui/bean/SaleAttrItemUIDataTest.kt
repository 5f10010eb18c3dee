package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.RoundProductSkuVal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The sale attribute values of a physical item: each value of one attribute is its own item, so
 * selecting one marks only that one.
 */
class SaleAttrItemUIDataTest {

    @Test
    fun valuesOfOneAttributeKeepTheirOwnIds() {
        val items = SaleAttrItemUIData.mapFromRubyEndpointModel(
            src = listOf(
                RoundProductSkuVal(roundSkuId = "301", roundAttrsId = "30"),
                RoundProductSkuVal(roundSkuId = "302", roundAttrsId = "30"),
            ),
            groupId = "30"
        )!!
        assertEquals(listOf("301", "302"), items.map { it.itemId })

        val group = SaleAttrGroupUIData(groupId = "30", groupTitle = "颜色", attrItemList = items)
        group.updateAttrItemUIStatus(selectedAttrItemIds = listOf("301"), availableAttrItemIds = listOf("302"))
        assertEquals(listOf("301"), group.getSelectedAttrItemIds())
    }
}
