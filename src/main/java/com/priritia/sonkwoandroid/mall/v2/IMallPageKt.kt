/*
 * Builds the ordered sort-option lists for search results, mall SKU list pages and the cart list,
 * and list order is display order. Each call returns a newly built list.
 */
@file:JvmName("IMallPageKt")

package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption

fun buildSearchResultSkuListSortingOptions(skuType: SkuTypeOption): List<SortingOption> {
	return when (skuType) {
		SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
			mutableListOf(
				SortingOption.DEFAULT_SORT,
				SortingOption.MAX_DISCOUNT,
				SortingOption.PRICE_ASC,
				SortingOption.PRICE_DESC
			)
		}
		SkuTypeOption.VIRTUAL -> {
			mutableListOf(
				SortingOption.DEFAULT_SORT,
				SortingOption.PRICE_ASC,
				SortingOption.PRICE_DESC
			)
		}
		// Round SKUs get no sort options in search results, while the mall list page gives them
		// three.
		SkuTypeOption.ROUND -> {
			emptyList()
		}
	}
}

/**
 * 商城页各 SKU 类型列表页的排序选项；游戏与福袋的第二项随列表页类型而变
 */
fun buildMallSkuListPageSortingOptions(
    skuType: SkuTypeOption,
    pageType: MallSkuListPageType,
) = when (skuType) {
    SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
        // Only the second option depends on page type: GAME on NEW_PRODUCT gives recommend, new
        // product, price ascending, price descending.
        val pageType1 = pageType
        mutableListOf<SortingOption>().also {
            it.add(SortingOption.RECOMMEND_SORT)
            it.add(
                when (pageType1) {
                    MallSkuListPageType.DISCOUNT, MallSkuListPageType.ALL -> SortingOption.MAX_DISCOUNT
                    MallSkuListPageType.NEW_PRODUCT -> SortingOption.NEW_PRODUCT
                    MallSkuListPageType.PRE_SALE -> SortingOption.PRE_SALE
                    MallSkuListPageType.STORE_DYNAMIC -> SortingOption.HOT_SORT
                }
            )
            it.add(SortingOption.PRICE_ASC)
            it.add(SortingOption.PRICE_DESC)
        }
    }
    SkuTypeOption.VIRTUAL -> {
        mutableListOf(
            SortingOption.RECOMMEND_SORT, SortingOption.HOT_SORT,
            SortingOption.PRICE_ASC, SortingOption.PRICE_DESC
        )
    }
    SkuTypeOption.ROUND -> {
        listOf(SortingOption.RECOMMEND_SORT, SortingOption.PRICE_ASC, SortingOption.PRICE_DESC)
    }
}

/**
 * Cart order matches game search results: default, max discount, price ascending, price
 * descending.
 */
fun buildCartSkuListPageSortingOptions(): List<SortingOption> {
    return mutableListOf<SortingOption>().also {
        it.add(SortingOption.DEFAULT_SORT)
        it.add(SortingOption.MAX_DISCOUNT)
        it.add(SortingOption.PRICE_ASC)
        it.add(SortingOption.PRICE_DESC)
    }
}
