/*
 * Builds the path segment and query pairs for a SKU price history request. The segment joins the
 * site area key and the SKU id with a hyphen.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.SiteAreaEnum

/**
 * 独顺价走势图查询参数
 */
class QuerySkuHistoryPriceParams(
    val skuId: String = "",
    val queryObnotroPrice: Boolean = true,
    val querySteamPrice: Boolean = true,
    val days: Int = 730,
) {
    companion object {
        val none: QuerySkuHistoryPriceParams get() {
            return QuerySkuHistoryPriceParams()
        }
    }

    fun historyPricePathAreaAndId(siteArea: SiteAreaEnum): String {
        val historyPricePathAreaAndId = "${siteArea.key}-$skuId"
        return historyPricePathAreaAndId
    }

    /**
     * A list is used because priceType may repeat: with both flags on it holds days, then obnotro,
     * then steam.
     */
    val excludeQueryParams: List<Pair<String, String>> get() {
        val hashMap = mutableListOf(
            Pair("days", days.toString())
        )
        if (queryObnotroPrice) {
            hashMap.add(Pair("priceType", "obnotro"))
        }
        if (querySteamPrice) {
            hashMap.add(Pair("priceType", "steam"))
        }
        return hashMap
    }
}
