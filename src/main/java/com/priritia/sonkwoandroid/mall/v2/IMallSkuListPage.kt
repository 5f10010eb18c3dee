/*
 * Controls one mall SKU list page: its types, refresh and scroll requests, the selected sort
 * option through a getter and setter, and whether it has loaded.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption

interface IMallSkuListPage {

    val skuType: SkuTypeOption

    val pageType: MallSkuListPageType

    /**
     * @param usePullToRefresh 是否以下拉刷新的方式刷新
     */
    fun notifyRefresh(usePullToRefresh: Boolean)

    fun notifyScrollToTop()

    fun getSelectedSortingOption(): SortingOption

    fun setSelectedSortingOption(value: SortingOption)

    val isPageLoaded: Boolean
}
