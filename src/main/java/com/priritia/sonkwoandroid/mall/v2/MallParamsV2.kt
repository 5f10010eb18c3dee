/*
 * Builds the flat list of query-string pairs for one paged mall SKU listing request. The inputs
 * are the SKU type, list page type, sort option, selected filters, site area, search keyword and
 * optional SKU ID include and exclude lists. The companion factories fill common combinations, and
 * the coupon factory also sets forceDisallowPriceFree after construction. exportedQueryParams
 * produces the output in stages: paging, price range and keyword first, then the type's base
 * conditions, then filter pairs from one of the three private helpers, and last the order pairs
 * chosen by type, page type and sort option. Keys may repeat, so the result is a list and not a
 * map, and it is rebuilt on every read.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.tryUrlEncode
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam
import com.priritia.sonkwoandroid.mall.bean.CategoryConfig

/**
 * Holds one listing request's choices; pageIndex goes to BasePageListParam, whose pageSize is read
 * back for the per pair. whiteSkuIds and blackSkuIds only affect GAME requests, and whiteSkuIds
 * wins when both are non-empty.
 */
@Deprecated("v6.31.0 商城搜索替换java search api，改为使用MallParamsV3")
class MallParamsV2(
    val skuType: SkuTypeOption,
    val skuListPageType: MallSkuListPageType = MallSkuListPageType.ALL,
    val virtualListPageType: CategoryConfig? = null,
    val sortingBy: SortingOption = SortingOption.RECOMMEND_SORT,
    val filterParams: MallFilterParam? = null,
    val givenSiteArea: SiteAreaEnum? = null,
    val searchKeyword: String? = null,
    val searchWithSorting: Boolean = false, // 默认搜索不使用排序项
    // 叠加请求参数，无其他情况请勿使用
    var whiteSkuIds: List<String>? = null,
    // 排除请求参数，迁移优惠券参数，无其他情况请勿使用
    val blackSkuIds: List<String>? = null,
    pageIndex: Int,
) : BasePageListParam(pageIndex) {
    
    /**
     * When true and the checked price range starts at 0 or below, the lower bound is sent as
     * sale_price gt 0 instead of gte min, so zero-priced items are left out. For example, range
     * (0, 200) gives gt 0 and lte 200, while (10, 200) still gives gte 10 and lte 200.
     */
    var forceDisallowPriceFree = false
    
    companion object {
        /**
         * Default price slider bounds; PRICE_FILTER_MIN and PRICE_FILTER_MAX below read 0 and 1000
         * from this pair.
         */
        val DEF_PRICE_FILTER_RANGE = Pair(0, 1000)
        val PRICE_FILTER_STEP = 5
        
        val PRICE_FILTER_MIN = DEF_PRICE_FILTER_RANGE.first
        val PRICE_FILTER_MAX = DEF_PRICE_FILTER_RANGE.second
        
        /**
         * Factories for the three type entry screens start at page 0 and keep every other
         * constructor default: ALL page type, RECOMMEND_SORT, and no filters, area or keyword.
         */
        fun createByGameFilters() = MallParamsV2(
            pageIndex = 0,
            skuType = SkuTypeOption.GAME,
        )
        
        fun createByRoundFilters() = MallParamsV2(
            pageIndex = 0,
            skuType = SkuTypeOption.ROUND,
        )
        
        fun createByVirtual() = MallParamsV2(
            pageIndex = 0,
            skuType = SkuTypeOption.VIRTUAL,
        )
        
        /**
         * Builds a typed list request with an explicit page type and sort. Area, keyword and both
         * SKU ID lists stay null, so GAME requests use the abroad area and send no ID conditions.
         */
        fun createBySkuList(
            skuType: SkuTypeOption,
            pageIndex: Int,
            skuListPageType: MallSkuListPageType,
            virtualListPageType: CategoryConfig? = null,
            sortingBy: SortingOption,
            filterParams: MallFilterParam? = null,
        ) = MallParamsV2(
            skuType = skuType,
            skuListPageType = skuListPageType,
            virtualListPageType = virtualListPageType,
            sortingBy = sortingBy,
            filterParams = filterParams,
            pageIndex = pageIndex,
        )
        
        /**
         * Request for the SKUs a coupon applies to. blackSkuIds become _not id conditions on GAME
         * requests, and the also block turns on forceDisallowPriceFree, so a price range starting
         * at 0 is sent as sale_price gt 0.
         */
        fun createByCouponUsageSkuList(
            skuType: SkuTypeOption,
            pageIndex: Int,
            skuListPageType: MallSkuListPageType = MallSkuListPageType.ALL,
            sortingBy: SortingOption,
            givenSiteArea: SiteAreaEnum? = null,
            filterParams: MallFilterParam? = null,
            keyword: String? = null,
            searchWithSorting: Boolean = false,
            blackSkuIds: List<String>?,
        ) = MallParamsV2(
            pageIndex = pageIndex,
            skuType = skuType,
            skuListPageType = skuListPageType,
            sortingBy = sortingBy,
            givenSiteArea = givenSiteArea,
            filterParams = filterParams,
            searchKeyword = keyword,
            searchWithSorting = searchWithSorting,
            blackSkuIds = blackSkuIds
        ).also {
            it.forceDisallowPriceFree = true
        }
    }
    
    /**
     * These type checks drive both type-based when blocks in exportedQueryParams.
     */
    fun isGame() = skuType == SkuTypeOption.GAME
    
    fun isRound() = skuType == SkuTypeOption.ROUND
    
    fun isVirtual() = skuType == SkuTypeOption.VIRTUAL
    
    /**
     * False for null, empty or whitespace-only keywords. The same blank check decides whether a
     * keyword pair is sent and whether GAME sorting is skipped.
     */
    val hasSearch: Boolean
        get() = !searchKeyword.isNullOrBlank()
    
    /**
     * A computed property: every read builds a new list, so changes to whiteSkuIds or
     * forceDisallowPriceFree show up in the next read.
     */
    val exportedQueryParams: List<Pair<String, String>>
        get() {
            val params = mutableListOf<Pair<String, String>>()
            params.add("page" to "$pageIndex")
            // per comes from pageSize in BasePageListParam.
            params.add("per" to "$pageSize")
            // Price bounds come only from checkedPriceRange. The game and virtual helpers skip
            // PRICE_RANGE items, and the round helper ignores them, so the range is not sent
            // twice. Example: range (50, 300) gives sale_price gte 50 and lte 300.
            filterParams?.checkedPriceRange?.let { range ->
                val min = range.first
                val max = range.second
                if (min <= 0 && forceDisallowPriceFree) {
                    // 特殊情况，优惠券指定不能0元，不能走范围
                    params.add("q[where][sale_price][gt]" to "0")
                } else {
                    params.add("q[where][sale_price][gte]" to "$min")
                }
                // The upper bound is always sent, whichever lower-bound form was chosen.
                params.add("q[where][sale_price][lte]" to "$max")
            }
            // Blank keywords are dropped, matching hasSearch. If tryUrlEncode returns null, the
            // raw keyword is sent unencoded.
            searchKeyword?.takeIf { it.isNotBlank() }?.let {
                val enc = it.tryUrlEncode() ?: it
                params.add("keyword" to enc)
            }
            
            when {
                // Base conditions per type. The first matching type wins, and a skuType outside
                // these three adds nothing here.
                isGame() -> {
                    params.add("q[where][cate]" to SkuTypeOption.GAME.cate)
                    params.add("q[where][support_cash_pay]" to "true")
                    params.add("q[where][status][]" to "sale")
                    // PRE_SALE game lists send status[] twice, once as sale and once as pending,
                    // so both statuses are requested; other game page types send sale only.
                    if(skuListPageType == MallSkuListPageType.PRE_SALE){ params.add("q[where][status][]" to "pending") }
                }
                isRound() -> {
                    // The ROUND base adds only cate. Its support_cash_pay and status pairs are
                    // added later, inside some of the sort branches.
                    params.add("q[where][cate]" to SkuTypeOption.ROUND.cate)
                }
                isVirtual() -> {
                    // The VIRTUAL base matches GAME's, except that status is always sale only.
                    params.add("q[where][cate]" to SkuTypeOption.VIRTUAL.cate)
                    params.add("q[where][support_cash_pay]" to "true")
                    params.add("q[where][status][]" to "sale")
                }
            }
            
            when {
                isGame() -> {
                    // Game filter pairs come before the ID conditions.
                    params += getGameFilterItems()
                    // whiteSkuIds wins, and blackSkuIds is read only when whiteSkuIds is null or
                    // empty. whiteSkuIds needs the safe call again because it is a var and cannot
                    // be smart-cast. Example: white [a, b] and black [c] send two _or id pairs and
                    // no _not pair.
                    if (!whiteSkuIds.isNullOrEmpty()) {
                        whiteSkuIds?.forEach { skuId ->
                            params.add("q[where][_or][][id][]" to skuId)
                        }
                    } else if (!blackSkuIds.isNullOrEmpty()) {
                        blackSkuIds.forEach { skuId ->
                            params.add("q[where][_not][id][]" to skuId)
                        }
                    }
                }
                isRound() -> {
                    params += getRoundFilterItems()
                    // After the tag and category pairs, ROUND lists add two _or pairs: area
                    // native, and an id key with an empty value.
                    params.add("q[where][_or][][area]" to "native")
                    params.add("q[where][_or][][id]" to "")
                }
                isVirtual() -> {
                    // VIRTUAL passes the constructor's virtualListPageType into its helper.
                    params += getVirtualFilterItems(virtualListPageType)
                }
            }
            
            // Ordering stage. For every type, a sort option not listed under the current page type
            // adds no pairs. Only GAME checks the search flags; ROUND and VIRTUAL sort the same
            // with or without a keyword.
            when (skuType) {
                SkuTypeOption.GAME -> {
                    // 搜索且不带排序时，不追加排序参数
                    if (!hasSearch || searchWithSorting) {
                        // Reached only when there is no keyword or searchWithSorting is true. With
                        // keyword "rpg" and the default false, no GAME order pairs and no discount
                        // condition are sent.
                        when (skuListPageType) {
                            // Each ALL option puts its main key first and ends with
                            // all_search_score desc and then created_at desc as tie-breakers.
                            // RECOMMEND_SORT sends only the two tie-breakers.
                            MallSkuListPageType.ALL -> {
                                // 全部游戏
                                when (sortingBy) {
                                    SortingOption.MAX_DISCOUNT -> {
                                        params.add("q[order][discount]" to "desc")
                                        params.add("q[order][all_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_ASC -> {
                                        params.add("q[order][sale_price]" to "asc")
                                        params.add("q[order][all_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_DESC -> {
                                        params.add("q[order][sale_price]" to "desc")
                                        params.add("q[order][all_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.RECOMMEND_SORT -> {
                                        params.add("q[order][all_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    else -> {}
                                }
                            }
                            // Every DISCOUNT option also adds discount gt 0, so only discounted
                            // games are listed. Because this condition sits inside the sorting
                            // gate, a search without sorting drops it as well.
                            MallSkuListPageType.DISCOUNT -> {
                                when (sortingBy) {
                                    SortingOption.MAX_DISCOUNT -> {
                                        params.add("q[where][discount][gt]" to "0")
                                        params.add("q[order][discount]" to "desc")
                                        params.add("q[order][discount_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_ASC -> {
                                        params.add("q[where][discount][gt]" to "0")
                                        params.add("q[order][sale_price]" to "asc")
                                        params.add("q[order][discount_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_DESC -> {
                                        params.add("q[where][discount][gt]" to "0")
                                        params.add("q[order][sale_price]" to "desc")
                                        params.add("q[order][discount_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.RECOMMEND_SORT -> {
                                        params.add("q[where][discount][gt]" to "0")
                                        params.add("q[order][discount_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    else -> {}
                                }
                            }
                            // NEW_PRODUCT uses new_search_score as its score key. The NEW_PRODUCT
                            // option orders by released_at desc, newest first, and MAX_DISCOUNT
                            // falls to the empty else.
                            MallSkuListPageType.NEW_PRODUCT -> {
                                when (sortingBy) {
                                    SortingOption.PRICE_ASC -> {
                                        params.add("q[order][sale_price]" to "asc")
                                        params.add("q[order][new_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_DESC -> {
                                        params.add("q[order][sale_price]" to "desc")
                                        params.add("q[order][new_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.RECOMMEND_SORT -> {
                                        params.add("q[order][new_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.NEW_PRODUCT -> {
                                        params.add("q[order][released_at]" to "desc")
                                        params.add("q[order][new_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    else -> {}
                                }
                            }
                            // PRE_SALE uses presell_search_score. The PRE_SALE option orders by
                            // released_at asc, so the soonest release comes first.
                            MallSkuListPageType.PRE_SALE -> {
                                when (sortingBy) {
                                    SortingOption.PRICE_ASC -> {
                                        params.add("q[order][sale_price]" to "asc")
                                        params.add("q[order][presell_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRICE_DESC -> {
                                        params.add("q[order][sale_price]" to "desc")
                                        params.add("q[order][presell_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.RECOMMEND_SORT -> {
                                        params.add("q[order][presell_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    SortingOption.PRE_SALE -> {
                                        params.add("q[order][released_at]" to "asc")
                                        params.add("q[order][presell_search_score]" to "desc")
                                        params.add("q[order][created_at]" to "desc")
                                    }
                                    else -> {}
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // The ROUND ALL and DISCOUNT branches add support_cash_pay true and status sale
                // with each listed option, while NEW_PRODUCT never adds them. ROUND ALL has no
                // MAX_DISCOUNT case, so that option sends nothing here.
                SkuTypeOption.ROUND -> {
                    when (skuListPageType) {
                        MallSkuListPageType.ALL -> {
                            when (sortingBy) {
                                SortingOption.PRICE_ASC -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[order][sale_price]" to "asc")
                                    params.add("q[order][rank]" to "desc")
                                }
                                SortingOption.PRICE_DESC -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[order][sale_price]" to "desc")
                                    params.add("q[order][rank]" to "desc")
                                }
                                SortingOption.RECOMMEND_SORT -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[order][rank]" to "desc")
                                }
                                else -> {}
                            }
                        }
                        // ROUND DISCOUNT sends only the chosen order key, with no rank or
                        // created_at tie-breaker.
                        MallSkuListPageType.DISCOUNT -> {
                            when (sortingBy) {
                                SortingOption.MAX_DISCOUNT -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[where][discount][gt]" to "0")
                                    params.add("q[order][discount]" to "desc")
                                }
                                SortingOption.PRICE_ASC -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[where][discount][gt]" to "0")
                                    params.add("q[order][sale_price]" to "asc")
                                }
                                SortingOption.PRICE_DESC -> {
                                    params.add("q[where][support_cash_pay]" to "true")
                                    params.add("q[where][status][]" to "sale")
                                    params.add("q[where][discount][gt]" to "0")
                                    params.add("q[order][sale_price]" to "desc")
                                }
                                else -> {}
                            }
                        }
                        // The NEW_PRODUCT price sorts add list_price gt 0, but RECOMMEND_SORT does
                        // not. Every case here ends with released_at desc.
                        MallSkuListPageType.NEW_PRODUCT -> {
                            when (sortingBy) {
                                SortingOption.RECOMMEND_SORT -> {
                                    params.add("q[order][released_at]" to "desc")
                                }
                                SortingOption.PRICE_ASC -> {
                                    params.add("q[where][list_price][gt]" to "0")
                                    params.add("q[order][sale_price]" to "asc")
                                    params.add("q[order][released_at]" to "desc")
                                }
                                SortingOption.PRICE_DESC -> {
                                    params.add("q[where][list_price][gt]" to "0")
                                    params.add("q[order][sale_price]" to "desc")
                                    params.add("q[order][released_at]" to "desc")
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                // VIRTUAL ignores page type, except that ALL puts all_search_score desc ahead of
                // the chosen key. Example: PRICE_ASC on ALL sends all_search_score desc,
                // sale_price asc and created_at desc, and on any other page type it drops the
                // first pair. RECOMMEND_SORT ranks by three_days_sales and HOT_SORT by week_views.
                SkuTypeOption.VIRTUAL -> {
                    when (sortingBy) {
                        SortingOption.PRICE_ASC -> {
                            if (skuListPageType == MallSkuListPageType.ALL) {
                                params.add("q[order][all_search_score]" to "desc")
                            }
                            params.add("q[order][sale_price]" to "asc")
                            params.add("q[order][created_at]" to "desc")
                        }
                        SortingOption.PRICE_DESC -> {
                            if (skuListPageType == MallSkuListPageType.ALL) {
                                params.add("q[order][all_search_score]" to "desc")
                            }
                            params.add("q[order][sale_price]" to "desc")
                            params.add("q[order][created_at]" to "desc")
                        }
                        SortingOption.RECOMMEND_SORT -> {
                            if (skuListPageType == MallSkuListPageType.ALL) {
                                params.add("q[order][all_search_score]" to "desc")
                            }
                            params.add("q[order][three_days_sales]" to "desc")
                            params.add("q[order][created_at]" to "desc")
                        }
                        SortingOption.HOT_SORT -> {
                            if (skuListPageType == MallSkuListPageType.ALL) {
                                params.add("q[order][all_search_score]" to "desc")
                            }
                            params.add("q[order][week_views]" to "desc")
                            params.add("q[order][created_at]" to "desc")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            // Example for a GAME ALL request on page 0 with RECOMMEND_SORT and no filters or
            // keyword: page, per, cate, support_cash_pay, status[] sale, sale_price gt 0, area
            // abroad, all_search_score desc and created_at desc, in that order.
            return params
        }
    
    /**
     * Maps each selected filter item to a pair by its group, skipping null or blank itemIds. It
     * then appends the price floor, the area and the page-type fixed pairs.
     */
    private fun getGameFilterItems(): List<Pair<String, String>> {
        val params = mutableListOf<Pair<String, String>>()
        filterParams
            ?.selectedFilterItems
            ?.forEach { item ->
                when (item.groupType) {
                    // PRICE_RANGE items add nothing, since the range is sent from
                    // checkedPriceRange.
                    MallGameFilterType.PRICE_RANGE -> {}
                    MallGameFilterType.GAME_KIND -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][kind]" to category)
                            }
                    }
                    MallGameFilterType.PLATFORM -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][key_type][]" to category)
                            }
                    }
                    // Game promotions use the tag_op_id key, while the virtual helper sends
                    // promotions as tag_op.
                    MallGameFilterType.PROMOTIONS -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][tag_op_id][all][]" to category)
                            }
                    }
                    MallGameFilterType.PRICE_STATUS -> {
                        // The parseId result picks the condition. Any result other than the three
                        // handled subtypes adds nothing.
                        when (MallGamePriceStatusFilterSubType.parseId(item.itemId)) {
                            MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW -> {
                                params.add("q[where][price_status]" to "lowest")
                            }
                            MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW -> {
                                params.add("q[where][price_status]" to "new_lowest")
                            }
                            // Free sends an exact 0 to 0 price window plus a marker pair. The
                            // marker only tells the code below to skip the sale_price gt 0 floor,
                            // and it is removed before returning.
                            MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE -> {
                                params.add("q[where][sale_price][lte]" to "0")
                                params.add("q[where][sale_price][gte]" to "0")
                                params.add("has_price_free_filter_item" to "true")
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        // Any group not listed above is sent as a category_op condition.
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][category_op][all][]" to category)
                            }
                    }
                }
            }
        // Without the free marker, lists other than PRE_SALE add sale_price gt 0 to hide
        // zero-price items, and PRE_SALE lists skip that floor. Example: free selected on ALL
        // gives sale_price lte 0 and gte 0, with no gt 0.
        val priceFreeFilterParam = params.find { it.first == "has_price_free_filter_item" }
        if (priceFreeFilterParam != null) {
            params.remove(priceFreeFilterParam)
        } else {
            if (skuListPageType != MallSkuListPageType.PRE_SALE){
                params.add("q[where][sale_price][gt]" to "0")
            }
        }
        // A null givenSiteArea defaults the area to abroad; otherwise the enum's key is sent.
        if (givenSiteArea != null) {
            params.add("q[where][area]" to givenSiteArea.key)
        } else {
            params.add("q[where][area]" to "abroad")
        }
        // NEW_PRODUCT and PRE_SALE append the fixed pairs held by filterParams after the selected
        // items. When filterParams is null, nothing is added.
        when (skuListPageType) {
            MallSkuListPageType.NEW_PRODUCT -> {
                params.addAll(filterParams?.mallGameNewProductPageFixedFilterParams ?: emptyList())
            }
            MallSkuListPageType.PRE_SALE -> {
                params.addAll(filterParams?.mallGameNewPreSalePageFixedFilterParams ?: emptyList())
            }
            else -> {}
        }
        return params
    }
    
    /**
     * Takes the page's category config as a parameter, and the caller passes the constructor
     * field.
     */
    private fun getVirtualFilterItems(virtualListPageType: CategoryConfig?): List<Pair<String, String>> {
        val params = mutableListOf<Pair<String, String>>()
        filterParams
            ?.selectedFilterItems
            ?.forEach { item ->
                when (item.groupType) {
                    MallGameFilterType.PRICE_RANGE -> {}
                    // Promotion, region-server and special groups go out as tag_op conditions.
                    // Every other group except PRICE_RANGE goes out as category_op.
                    MallGameFilterType.PROMOTIONS,
                    MallGameFilterType.VIRTUAL_SERVERS_BY_REGION,
                    MallGameFilterType.VIRTUAL_SPECIAL -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][tag_op][all][]" to category)
                            }
                    }
                    else -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][category_op][all][]" to category)
                            }
                    }
                }
            }
        // The id string is parsed as a number and truncated to Int, and only a positive result
        // adds category_id, sent as the original string. Examples: "12" sends 12, and "12.7"
        // truncates to 12 but sends "12.7". "0.5", "-3" and non-numeric ids add nothing.
        virtualListPageType?.id?.let { 
            val num = it.toDoubleOrNull() ?: 0.0
            // 仅在 id 为正数时追加 category_id
            if (num.toInt() > 0) {
                val listOf = listOf("q[where][category_id]" to virtualListPageType.id.toString())
                params.addAll(listOf)
            }
        }
        return params
    }

    /**
     * Brand and game selections go out as _or tag conditions and dynamic categories as _or
     * category conditions. Every other group is ignored, and unlike the game helper, no price
     * floor or area is added here.
     */
    private fun getRoundFilterItems(): List<Pair<String, String>> {
        val params = mutableListOf<Pair<String, String>>()
        filterParams
            ?.selectedFilterItems
            ?.forEach { item ->
                when (item.groupType) {
                    MallGameFilterType.ROUND_BRAND, MallGameFilterType.ROUND_GAME -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][_or][][tag][all][]" to category)
                            }
                    }
                    MallGameFilterType.ROUND_DYNAMIC_CATEGORY -> {
                        item.itemId
                            ?.takeIf { it.isNotBlank() }
                            ?.let { category ->
                                params.add("q[where][_or][][category][all][]" to category)
                            }
                    }
                    else -> {}
                }
            }
        return params
    }
}
