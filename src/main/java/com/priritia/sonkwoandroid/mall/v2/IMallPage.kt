/*
 * Lets mall sub-pages read the host page's SKU type, list type, price range and filters, and
 * request scrolling or refresh handling.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.SkuTypeOption

import kotlin.Pair

/**
 * 商城页面逻辑抽象
 */
interface IMallPage {

    val currentSkuListPageType: MallSkuListPageType

    val mallSkuType: SkuTypeOption

    val selectedPriceRange: Pair<Int, Int>

    val selectedFilterItems: List<MallFilterItemUIData>

    fun notifyScrollToTop()

    fun onSkuListPageRefresh(pageType: MallSkuListPageType)
}
