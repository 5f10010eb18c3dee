/*
 * Holds the search page's data: the banner slot, search history, ranking list and coupon gift
 * packs. Network responses are mapped into UI data here. The gift packs then price each listed sku
 * after coupons. History changes can also be written to local storage through ObnotroHelper. The
 * lists are replaced in place, so callers keep seeing the same list objects.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.GiftPackJavaModel
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponFromStaticWithGivenSku
import com.obnotro.base.dal.endpoints.forum.sub.product.QueryRankingListResponse
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.statik.response.StaticCouponResponse
import com.obnotro.base.ext.addOrMoveToFirst
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData
import com.priritia.sonkwoandroid.search.bean.SearchPageBannerSlotUIData

/**
 * The list properties are val and never reassigned; every update goes through clear/addAll or the
 * history helper, so any code holding one of these lists sees the changes.
 */
class SearchBizData(
    var bannerSlotData: SearchPageBannerSlotUIData? = null,
    val searchHistory: MutableList<String> = mutableListOf(),
    val searchRankingList: MutableList<RankingUIData> = mutableListOf(),
    val couponGiftPackList: MutableList<GiftPackJavaModel> = mutableListOf()
) {
    companion object {

        /**
         * Caps how many history words reach local storage; the in-memory history is not trimmed to
         * this.
         */
        private const val SEARCH_WORD_RECORD_MAX_COUNT = 30
    }


    /**
     * The total count is held apart from skuList, so it need not equal skuList.size.
     */
    class ResultSkuListData(
        val skuCate: SkuTypeOption,
        val totalItemCount: Int,
        val skuList: List<PLPItemUIData>
    )


    class ResultMallFilterData(
        val skuCate: SkuTypeOption,
        val filterGroups: List<MallFilterGroupUIData>,
        val outerVisibleFilters: List<UIBeanObject>
    )



    /**
     * 解析banner
     */
    fun inflateSlotData(response: QueryRecommendSlotByNameResponse?) {
        /**
         * A null response sets the banner to null, which the header view treats as hidden.
         */
        bannerSlotData = response?.let { SearchPageBannerSlotUIData.mapFromSlotResponse(it) }
    }

    /**
     * 解析搜索记录
     */
    fun inflateSearchHistory(list: List<String>) {
        // Replaces the history wholesale, so duplicates or order in the given list are kept as
        // they are.
        this.searchHistory.clear()
        this.searchHistory.addAll(list)
    }

    /**
     * 一个搜索词置前
     */
    fun recordSearchWord(searchWord: String?, saveLocal: Boolean = true): Boolean {
        // Null, empty or whitespace-only words are rejected and nothing is stored; the false
        // result lets callers tell this apart.
        if (searchWord.isNullOrBlank()) return false
        val resultList = searchHistory.addOrMoveToFirst(searchWord)
        // Only the first 30 entries of the returned list are saved; with 35 entries, 5 stay in
        // memory but are not persisted. With saveLocal false, only memory changes.
        if (saveLocal) ObnotroHelper.setSearchHistory(resultList.take(SEARCH_WORD_RECORD_MAX_COUNT))
        return true
    }

    fun clearSearchWord(saveLocal: Boolean = true){
        // The local clear is given an empty callback, and the in-memory list is cleared whether or
        // not saveLocal is set.
        if (saveLocal)ObnotroHelper.clearSearchHistory { }
        searchHistory.clear()
    }

    internal fun inflateRankingList(response: QueryRankingListResponse?) {
        // A null or empty response clears the list, so old rankings are not shown after an empty
        // result.
        if (response.isNullOrEmpty()) {
            searchRankingList.clear()
        } else {
            // Mapping runs before the clear, so if mapping throws, the previous rankings stay
            // intact.
            val dataList = RankingUIData.mapFromRankingModelList(response)
            searchRankingList.clear()
            searchRankingList.addAll(dataList)
        }
    }

    fun inflateStaticGiftPack(response: StaticCouponResponse?) {
        // Unlike the ranking list, a null response or null mapping leaves the existing gift packs
        // untouched rather than clearing them.
        response?.mapToGiftPackJavaModel()?.also {
            couponGiftPackList.clear()
            couponGiftPackList.addAll(it)
        }
    }

    fun syncSkuPostCouponPrice(skuList: List<PLPItemUIData>) {
        // Each sku is priced alone by a one-element list against all static gift packs. With no
        // matching coupon, postCouponPrice becomes null. If the area does not parse,
        // return@forEach skips the item before assignment, so its old postCouponPrice stays.
        skuList.forEach { item ->
            item.postCouponPrice = this.couponGiftPackList.queryOptCouponFromStaticWithGivenSku(
                skuList = listOf(
                    CouponSkuCalculator.Sku(
                        skuCate = item.skuType.cate,
                        siteArea = SiteAreaEnum.parseKey(item.area) ?: return@forEach,
                        skuId = item.skuId,
                        calcSalePrice = item.salePrice
                    )
                )
            )?.postCouponPrice
        }
    }

    /**
     * Gift packs are needed only for GAME, LUCKY_BAG and ROUND, and only while none are loaded;
     * VIRTUAL never triggers loading. The when has no else, so it must cover every option.
     */
    fun checkLoadGiftPackData(skuCate: SkuTypeOption): Boolean {
        return when (skuCate) {
            SkuTypeOption.VIRTUAL -> false
            SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG, SkuTypeOption.ROUND -> couponGiftPackList.isEmpty()
        }
    }
}
