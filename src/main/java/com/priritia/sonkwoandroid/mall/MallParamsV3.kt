/*
 * Turns one parameter object into the query key/value lists that sku list requests send, with
 * separate lists for full listing, search-word completion and search recommendations. Companion
 * factories set the scene flags and fields for each caller: mall, coupon usage, cart, search, or
 * no scene at all. Each exported property builds a new list every time it is read.
 * exportedQueryParams builds its list in a fixed order: paging, price range, keyword, type and
 * status, second-level filters from the private helpers, and then sort keys chosen by sku type,
 * scene, page tab and sorting option. MallFilterParam holds the user's selected filter items and
 * price range, and it decides whether that range counts as a filter. The var fields
 * forceDisallowPriceFree and whiteSkuIds are read only at export time, so set them before reading
 * an exported list.
 */
package com.priritia.sonkwoandroid.mall

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.ext.tryUrlEncode
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.mall.bean.CategoryConfig
import com.priritia.sonkwoandroid.mall.v2.MallFilterItemUIData
import com.priritia.sonkwoandroid.mall.v2.MallGameFilterType
import com.priritia.sonkwoandroid.mall.v2.MallGamePriceStatusFilterSubType
import com.priritia.sonkwoandroid.mall.v2.MallSkuListPageType

/**
 * Query params for sku list requests in mall, coupon usage, search and cart scenes.
 **/
class MallParamsV3 constructor(
    val sceneInMall: Boolean = false,
    val sceneInCouponUsage: Boolean = false,
    val sceneInSearch: Boolean = false,
    val sceneInCart: Boolean = false,
    val searchByMallPageTab: Boolean = false,
    /**
     * 商品类型
     */
    val skuType: SkuTypeOption,
    /**
     * mall page tab type
     * */
    val skuListPageType: MallSkuListPageType? = null,
    /**
     * virtual category tab, used for [isVirtual]
     * */
    val virtualListPageType: CategoryConfig? = null,
    val sortingBy: SortingOption = SortingOption.RECOMMEND_SORT,

    val filterParams: MallFilterParam? = null,
    val givenSiteArea: SiteAreaEnum? = null,
    val searchKeyword: String? = null,
    var whiteSkuIds: List<String>? = null,
    val blackSkuIds: List<String>? = null,
    /**
     * 开发者ids
     */
    val developerIds: List<String>? = null,
    /**
     * 发行商ids
     */
    val publisherIds: List<String>? = null,

    pageIndex: Int,
    pageSize: Int = 20,
) : BasePageListParam(pageIndex, pageSize) {


    /**
     * A var so it can be set after construction, as the coupon factory does in its apply block. It
     * is read only when exportedQueryParams finds a checked price range whose lower bound is zero
     * or below. It has no effect when there is no valid range.
     */
    var forceDisallowPriceFree = false // 强制将价格下限0处理为0.01（游戏卡券场景）

    companion object {
        /**
         * getGameFilterItems adds a pair with this key while it scans price-status items. It then
         * finds the pair, removes it and uses its presence as a flag. The key never reaches a
         * returned query list.
         */
        private const val PLACEHOLDER_HAS_PRICE_FREE_ITEM = "has_price_free_filter_item"

        /**
         * PRICE_FILTER_MIN and PRICE_FILTER_MAX are both read from this pair when the companion is
         * initialised, so changing the pair moves both. The range check in MallFilterParam
         * compares against MallListParam bounds, not these.
         */
        val DEF_PRICE_FILTER_RANGE = Pair(0, 1000)

        val PRICE_FILTER_STEP = 5

        val PRICE_FILTER_MIN = DEF_PRICE_FILTER_RANGE.first

        val PRICE_FILTER_MAX = DEF_PRICE_FILTER_RANGE.second

        /**
         * Sets no scene flag. With no filterParams, exportedQueryParams gives only page 0, per 20,
         * regions cn and the game cates key. No scene branch matches, so it adds no statuses,
         * area, isFree or sort keys.
         */
        fun createByGameFilters(): MallParamsV3 {
            return MallParamsV3(
                skuType = SkuTypeOption.GAME,
                pageIndex = 0
            )
        }

        /**
         * Sets no scene flag and no page tab. ROUND sorting is chosen by skuListPageType alone, so
         * these params get the cate and fixed _or keys but no q[order] keys.
         */
        fun createByRoundFilters(): MallParamsV3 {
            return MallParamsV3(
                skuType = SkuTypeOption.ROUND,
                pageIndex = 0
            )
        }

        /**
         * Sets no scene flag, so the virtual branch adds cates without supportCashPay or statuses.
         * Because skuListPageType is null, it adds no sort keys either.
         */
        fun createByVirtual(): MallParamsV3 {
            return MallParamsV3(
                skuType = SkuTypeOption.VIRTUAL,
                pageIndex = 0
            )
        }

        /**
         * Sets only sceneInMall. The page tab is required here because mall statuses, the PRE_SALE
         * and NEW_PRODUCT tag ids, the isFree rule and the mall sort tables all branch on
         * skuListPageType.
         */
        fun createBySkuList(
            skuType: SkuTypeOption,
            pageIndex: Int,
            skuListPageType: MallSkuListPageType,
            virtualListPageType: CategoryConfig? = null,
            sortingBy: SortingOption,
            filterParams: MallFilterParam? = null,
        ): MallParamsV3 {
            return MallParamsV3(
                sceneInMall = true,
                skuType = skuType,
                skuListPageType = skuListPageType,
                virtualListPageType = virtualListPageType,
                sortingBy = sortingBy,
                filterParams = filterParams,
                pageIndex = pageIndex
            )
        }

        /**
         * skuListPageType defaults to ALL, but the coupon sort table never reads it. blackSkuIds
         * has no default, so callers must pass it even when it is null. whiteSkuIds stays null, so
         * excludeIds is used unless whiteSkuIds is assigned before export.
         */
        fun createByCouponUsageSkuList(
            skuType: SkuTypeOption,
            pageIndex: Int,
            skuListPageType: MallSkuListPageType = MallSkuListPageType.ALL,
            sortingBy: SortingOption,
            givenSiteArea: SiteAreaEnum? = null,
            filterParams: MallFilterParam? = null,
            keyword: String? = null,
            blackSkuIds: List<String>?
        ): MallParamsV3 {
            return MallParamsV3(
                sceneInCouponUsage = true,
                skuType = skuType,
                skuListPageType = skuListPageType,
                sortingBy = sortingBy,
                givenSiteArea = givenSiteArea,
                filterParams = filterParams,
                searchKeyword = keyword,
                blackSkuIds = blackSkuIds,
                pageIndex = pageIndex,
            ).apply {
                // Runs after the constructor, so every coupon-usage instance carries the flag. A
                // checked range such as (0, 200) is then sent as salePriceMin 0.01 and
                // salePriceMax 200.
                forceDisallowPriceFree = true // 游戏卡券场景下 价格下限不能为0
            }
        }

        /**
         * Sets no scene flag and uses a page size of 10 instead of 20. The keyword and size are
         * meant for exportedSearchWordCompleteQueryParams, which reads only pageSize,
         * searchKeyword and skuType.
         */
        fun createBySearchWordComplete(
            givenKeyword: String,
            skuType: SkuTypeOption = SkuTypeOption.GAME,
            size: Int = 10
        ): MallParamsV3 {
            return MallParamsV3(
                skuType = skuType,
                pageIndex = 0,
                searchKeyword = givenKeyword,
                pageSize = size
            )
        }

        /**
         * Sets sceneInCart. The pageIndex of 1 is never exported, because cart params skip page,
         * per and regions. The keyword goes out under the keyword key rather than searchWord, and
         * the game type is sent as cate 0.
         */
        fun createByCartGameSku(
            sortingBy: SortingOption,
            filterParams: MallFilterParam? = null,
            searchWord: String,
        ): MallParamsV3 {
            return MallParamsV3(
                sceneInCart = true,
                skuType = SkuTypeOption.GAME,
                sortingBy = sortingBy,
                filterParams = filterParams,
                searchKeyword = searchWord,
                pageIndex = 1 // 购物车没有分页
            )
        }

        /**
         * searchByMallPageTab is true exactly when a tab is passed. With a tab, the GAME and
         * VIRTUAL sort stage uses the mall tab tables instead of the plain search table. Statuses
         * and keyword still follow the search scene.
         */
        fun createBySearchSku(
            skuType: SkuTypeOption,
            pageIndex: Int,
            mallPageTab: MallSkuListPageType? = null,
            mallVirtualCategoryTab: CategoryConfig? = null,
            sortingBy: SortingOption,
            filterParams: MallFilterParam? = null,
            searchWord: String,
            developerIds: List<String>? = null,
            publisherIds: List<String>? = null
        ): MallParamsV3 {
            return MallParamsV3(
                sceneInSearch = true,
                searchByMallPageTab = mallPageTab != null,
                skuType = skuType,
                skuListPageType = mallPageTab,
                virtualListPageType = mallVirtualCategoryTab,
                sortingBy = sortingBy,
                filterParams = filterParams,
                searchKeyword = searchWord,
                developerIds = developerIds,
                publisherIds = publisherIds,
                pageIndex = pageIndex
            )
        }

        /**
         * Sets no scene flag. These params are meant for exportedSearchRecommendQueryParams, which
         * reads pageIndex, pageSize and skuType and applies its own fixed sort keys.
         */
        fun createBySearchRecommend(skuType: SkuTypeOption, pageIndex: Int): MallParamsV3 {
            return MallParamsV3(
                skuType = skuType,
                pageIndex = pageIndex
            )
        }

    }


    /**
     * Each of the three checks compares skuType with a single constant, so at most one is true. A
     * type matching none of them, such as LUCKY_BAG, gets no type, filter or sort keys from
     * exportedQueryParams.
     */
    fun isGame(): Boolean {
        return skuType == SkuTypeOption.GAME
    }

    fun isRound(): Boolean {
        return skuType == SkuTypeOption.ROUND
    }

    fun isVirtual(): Boolean {
        return skuType == SkuTypeOption.VIRTUAL
    }

    /**
     * A keyword made only of whitespace counts as no keyword. For example, "  " gives false, so
     * the coupon-usage sort table still applies and no searchWord key is sent.
     */
    val hasSearchWord: Boolean get() = !searchKeyword.isNullOrBlank()

    /**
     * 游戏搜索词联想完整匹配接口，需要的query参数
     */
    val exportedSearchWordCompleteQueryParams: List<Pair<String, String>>
        get() = mutableListOf<Pair<String, String>>().apply {
            // Sends no page key, so pageIndex is ignored. The result size comes from pageSize,
            // which is 10 when built by createBySearchWordComplete.
            add("per" to pageSize.toString())
            add("regions" to "cn")
            // Uses the encoded keyword when tryUrlEncode returns one, otherwise the raw keyword,
            // and an empty value when there is no keyword at all.
            add(
                "searchWord" to (searchKeyword?.tryUrlEncode() ?: searchKeyword ?: "")
            )
            add("cates" to skuType.cate)
            // Only the in-sale state is requested here. Unlike exportedQueryParams, this list does
            // not depend on scene or page tab.
            add("statuses" to SkuState.IN_SALE.intVal)
        }

    /**
     * 搜索页推荐对应接口，需要的query参数
     */
    val exportedSearchRecommendQueryParams: List<Pair<String, String>>
        get() = mutableListOf<Pair<String, String>>().apply {
            // Unlike the completion list, this one is paged. Region, category and the in-sale
            // status are fixed in the same way.
            add("page" to pageIndex.toString())
            add("per" to pageSize.toString())
            add("regions" to "cn")
            add("cates" to skuType.cate)
            add("statuses" to SkuState.IN_SALE.intVal)
            // GAME and LUCKY_BAG share the seven-day sales sort. VIRTUAL sends two sort keys.
            // ROUND and any other type get no sort key.
            when (skuType) {
                SkuTypeOption.GAME, SkuTypeOption.LUCKY_BAG -> {
                    add("sevenDaysSalesSort" to "1")
                }
                SkuTypeOption.VIRTUAL -> {
                    add("oneDaySalesSort" to "1")
                    add("createdAtSort" to "1")
                }
                else -> Unit
            }
        }

    /**
     * 拆分表格参数导出成query参数
     */
    val exportedQueryParams: List<Pair<String, String>>
        get() = mutableListOf<Pair<String, String>>().apply {
            // The cart request is unpaged, so page, per and regions are left out entirely. Every
            // other key below is still added.
            if (!sceneInCart) { // 购物车没有分页
                add("page" to pageIndex.toString())
                add("per" to pageSize.toString())
                add("regions" to "cn")
            }
            // checkedPriceRange is null when no range was picked or when the range fails
            // checkPriceRangeAvailable. In that case neither salePriceMin nor salePriceMax is
            // sent. A range that passes, such as (50, 200), is sent as 50 and 200.
            filterParams?.checkedPriceRange?.let {
                val (min, max) = it
                add(
                    "salePriceMin" to if (min <= 0) {
                        if (forceDisallowPriceFree) { // 下限取0.01替代0
                            "0.01"
                        } else "0"
                    } else min.toString()
                )
                add("salePriceMax" to max.toString())
            }
            // Coupon usage and search send the keyword as searchWord, while the cart sends it as
            // keyword. Mall and no-scene params send neither. Because of the else-if, params with
            // both the search and cart flags send only searchWord. A blank keyword is never sent.
            if (sceneInCouponUsage || sceneInSearch) {
                if (!searchKeyword.isNullOrBlank()) {
                    add("searchWord" to (searchKeyword.tryUrlEncode() ?: searchKeyword))
                }
            } else if (sceneInCart && !searchKeyword.isNullOrBlank()) {
                add("keyword" to (searchKeyword.tryUrlEncode() ?: searchKeyword))
            }

            // 商品类型与状态
            when {
                // Type and status stage. Game, round and virtual each use different key names for
                // their category.
                isGame() -> {
                    // The cart sends cate 0 and no statuses or supportCashPay. Every other game
                    // request sends cates plus the statuses its scene allows.
                    if (sceneInCart) {
                        add("cate" to "0")
                    } else {
                        add("cates" to SkuTypeOption.GAME.cate)

                        // Only the first matching scene adds keys, checked in the order mall,
                        // coupon usage, search. A game request with no scene flag gets cates
                        // alone.
                        when {
                            sceneInMall -> {
                                add("supportCashPay" to "true")
                                // Only the PRE_SALE tab also asks for pending items. The two state
                                // values are joined with a comma into one statuses entry. Every
                                // other tab, including a null one, asks for in-sale only.
                                val statues = when (skuListPageType) {
                                    MallSkuListPageType.PRE_SALE -> {
                                        listOf(
                                            SkuState.IN_SALE.intVal,
                                            SkuState.PENDING.intVal
                                        )
                                    }
                                    else -> {
                                        listOf(SkuState.IN_SALE.intVal)
                                    }
                                }
                                add("statuses" to statues.joinToString(",") { it })
                            }

                            // Coupon usage always asks for in-sale items that support cash
                            // payment, whatever tab was given.
                            sceneInCouponUsage -> {
                                add("supportCashPay" to "true")
                                add("statuses" to SkuState.IN_SALE.intVal)
                            }
                            // Search asks for every state that getAllStatusExcludeUnSale returns,
                            // joined by commas into one statuses entry, and sends no
                            // supportCashPay key.
                            sceneInSearch -> {
                                add(
                                    "statuses" to SkuState.getAllStatusExcludeUnSale()
                                        .joinToString(",") { it.intVal }
                                )
                            }
                        }
                    }
                }

                // Round requests use the q[where]/q[order] key style throughout, unlike the flat
                // keys used for game and virtual.
                isRound() -> {
                    add("q[where][cate]" to SkuTypeOption.ROUND.cate)
                }

                // Mall and coupon usage get cash-pay and in-sale filters, and search gets every
                // state except unsale. Virtual params with no scene get only cates.
                isVirtual() -> {
                    add("cates" to SkuTypeOption.VIRTUAL.cate)
                    if (sceneInMall || sceneInCouponUsage) {
                        add("supportCashPay" to "true")
                        add("statuses" to SkuState.IN_SALE.intVal)
                    } else {
                        if (sceneInSearch) {
                            add(
                                "statuses" to SkuState.getAllStatusExcludeUnSale()
                                    .joinToString(",") { it.intVal }
                            )
                        }
                    }
                }
            }

            // 二级筛选
            when {
                isGame() -> { // 游戏
                    if (sceneInCart) {
                        // The cart has its own filter mapping. It does not add the area, sku id or
                        // developer/publisher keys that the other game scenes add below.
                        addAll(getCartGameFilterItems())
                    } else {
                        addAll(getGameFilterItems())
                        if (sceneInMall) {
                            // Mall game lists always send the ABROAD area. Only coupon usage lets
                            // the caller choose another area.
                            add("area" to SiteAreaEnum.ABROAD.key)
                        } else if (sceneInCouponUsage) {
                            // givenSiteArea falls back to ABROAD when it is null.
                            add("area" to (givenSiteArea ?: SiteAreaEnum.ABROAD).key)
                            // Copied to a local val so that the null check can smart-cast, because
                            // whiteSkuIds is a mutable property. A non-empty white list wins: it
                            // is sent as ids and the black list is ignored. For example, white
                            // null and black [a, b] gives excludeIds "a,b".
                            val ids = whiteSkuIds
                            if (ids.isNullOrEmpty()) {
                                blackSkuIds?.takeIf { it.isNotEmpty() }?.joinToString(",") {
                                    it
                                }?.let {
                                    add("excludeIds" to it)
                                }
                            } else {
                                ids.joinToString(",") {
                                    it
                                }.let {
                                    add("ids" to it)
                                }
                            }
                        } else if (sceneInSearch) {
                            // Empty or null lists are left out. Developer ids go out as
                            // developerIds, and publisher ids go out under the pubId key.
                            developerIds?.takeIf { it.isNotEmpty() }?.joinToString(
                                ","
                            ) {
                                it
                            }?.let {
                                add("developerIds" to it)
                            }
                            publisherIds?.takeIf { it.isNotEmpty() }?.joinToString(
                                ","
                            ) {
                                it
                            }?.let {
                                add("pubId" to it)
                            }
                        }
                    }
                }

                isRound() -> {
                    // Round filters are added first. The two fixed _or keys follow and are sent on
                    // every round request, whatever filters were chosen.
                    addAll(getRoundFilterItems())
                    add("q[where][_or][][area]" to "native")
                    add("q[where][_or][][id]" to "")
                }

                isVirtual() -> { // 虚拟
                    // Virtual filters do not depend on the scene. Every selected item and the
                    // virtual category tab are always mapped the same way.
                    addAll(getVirtualFilterItems(virtualListPageType))

                }
            }

            // 三级筛选
            when (skuType) {
                // Sort stage. For games, which keys are added depends first on the cart scene,
                // then on the mall or tab scene, then on coupon usage, then on search.
                SkuTypeOption.GAME -> { // 游戏
                    if (sceneInCart) {
                        // The cart has a small sortType table. MAX_DISCOUNT sends no asc key.
                        // RECOMMEND_SORT, the constructor default, matches no branch and adds
                        // nothing.
                        when (sortingBy) {
                            SortingOption.MAX_DISCOUNT -> {
                                add("sortType" to "2")
                            }

                            SortingOption.PRICE_ASC -> {
                                add("sortType" to "3")
                                add("asc" to "true")
                            }

                            SortingOption.PRICE_DESC -> {
                                add("sortType" to "3")
                                add("asc" to "false")
                            }

                            SortingOption.DEFAULT_SORT -> {
                                add("sortType" to "1")
                                add("asc" to "false")
                            }

                            else -> {}
                        }
                    } else {
                        // A search that came from a mall tab is sorted like the mall. Because the
                        // mall branch is checked first, it takes precedence over the coupon and
                        // search branches.
                        when {
                            sceneInMall || searchByMallPageTab -> {
                                // Each tab adds its own search-score key next to the chosen sort.
                                // PRICE_ASC sends salePriceSort 0 and PRICE_DESC sends 1. Every
                                // listed branch adds createdAtSort last. A sort option a tab does
                                // not list adds nothing.
                                when (skuListPageType) {
                                    // The pre-sale tab accepts PRE_SALE sorting, which sends
                                    // publishTimeSort 0. It does not accept MAX_DISCOUNT.
                                    MallSkuListPageType.PRE_SALE -> {
                                        when (sortingBy) {
                                            SortingOption.PRICE_ASC -> {
                                                add("salePriceSort" to "0")
                                                add("presellSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.PRICE_DESC -> {
                                                add("salePriceSort" to "1")
                                                add("presellSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.PRE_SALE -> {
                                                add("publishTimeSort" to "0")
                                                add("presellSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.DEFAULT_SORT, SortingOption.RECOMMEND_SORT -> {
                                                add("presellSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            else -> {}
                                        }
                                    }
                                    // The all tab accepts MAX_DISCOUNT, which sends discountSort
                                    // 1, but it has no publish-time sort.
                                    MallSkuListPageType.ALL -> {
                                        when (sortingBy) {
                                            SortingOption.PRICE_ASC -> {
                                                add("salePriceSort" to "0")
                                                add("allSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.PRICE_DESC -> {
                                                add("salePriceSort" to "1")
                                                add("allSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.MAX_DISCOUNT -> {
                                                add("discountSort" to "1")
                                                add("allSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            SortingOption.DEFAULT_SORT, SortingOption.RECOMMEND_SORT -> {
                                                add("allSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            else -> {}
                                        }
                                    }

                                    // The new-product tab sorts NEW_PRODUCT by publishTimeSort 1,
                                    // which is the reverse value of the pre-sale tab's
                                    // publishTimeSort 0.
                                    MallSkuListPageType.NEW_PRODUCT -> {
                                        when (sortingBy) {
                                            SortingOption.PRICE_ASC -> {
                                                add("salePriceSort" to "0")
                                                add("newSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.PRICE_DESC -> {
                                                add("salePriceSort" to "1")
                                                add("newSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.NEW_PRODUCT -> {
                                                add("publishTimeSort" to "1")
                                                add("newSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            SortingOption.DEFAULT_SORT, SortingOption.RECOMMEND_SORT -> {
                                                add("newSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            else -> {}
                                        }
                                    }

                                    // isDiscount true is added only inside the four listed sort
                                    // branches. Any other sort option on this tab sends no
                                    // discount filter from here.
                                    MallSkuListPageType.DISCOUNT -> {
                                        when (sortingBy) {
                                            SortingOption.PRICE_ASC -> {
                                                add("isDiscount" to "true")
                                                add("salePriceSort" to "0")
                                                add("discountSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.PRICE_DESC -> {
                                                add("isDiscount" to "true")
                                                add("salePriceSort" to "1")
                                                add("discountSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }

                                            SortingOption.MAX_DISCOUNT -> {
                                                add("isDiscount" to "true")
                                                add("discountSort" to "1")
                                                add("discountSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            SortingOption.DEFAULT_SORT, SortingOption.RECOMMEND_SORT -> {
                                                add("isDiscount" to "true")
                                                add("discountSearchScoreSort" to "1")
                                                add("createdAtSort" to "1")
                                            }
                                            else -> {}
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            // When a search word is present, coupon usage adds no sort keys at
                            // all. DEFAULT_SORT is also not listed here, so it adds nothing
                            // either.
                            sceneInCouponUsage && !hasSearchWord -> {
                                when (sortingBy) {
                                    SortingOption.PRICE_ASC -> {
                                        add("salePriceSort" to "0")
                                        add("allSearchScoreSort" to "1")
                                        add("createdAtSort" to "1")
                                    }

                                    SortingOption.PRICE_DESC -> {
                                        add("salePriceSort" to "1")
                                        add("allSearchScoreSort" to "1")
                                        add("createdAtSort" to "1")
                                    }

                                    SortingOption.RECOMMEND_SORT -> {
                                        add("allSearchScoreSort" to "1")
                                        add("createdAtSort" to "1")
                                    }

                                    SortingOption.MAX_DISCOUNT -> {
                                        add("discountSort" to "1")
                                        add("allSearchScoreSort" to "1")
                                        add("createdAtSort" to "1")
                                    }
                                    else -> {}
                                }
                            }

                            // A plain search without a mall tab sends no search-score key. Only
                            // price and discount sorts add keys here.
                            sceneInSearch -> {
                                when (sortingBy) {
                                    SortingOption.PRICE_ASC -> {
                                        add("salePriceSort" to "0")
                                        add("createdAtSort" to "1")
                                    }

                                    SortingOption.PRICE_DESC -> {
                                        add("salePriceSort" to "1")
                                        add("createdAtSort" to "1")
                                    }

                                    SortingOption.MAX_DISCOUNT -> {
                                        add("discountSort" to "1")
                                        add("createdAtSort" to "1")
                                    }
                                    else -> {}
                                }
                            }

                            else -> {}
                        }
                    }

                } // end of GAME
                // The virtual sort table ignores the tab except to add allSearchScoreSort on the
                // ALL tab. That key goes before the chosen sort key.
                SkuTypeOption.VIRTUAL -> { // 虚拟
                    when {
                        sceneInMall || searchByMallPageTab -> {
                            when (sortingBy) {

                                SortingOption.PRICE_ASC -> {
                                    val forAllTab = skuListPageType == MallSkuListPageType.ALL
                                    if (forAllTab) {
                                        add("allSearchScoreSort" to "1")
                                    }
                                    add("salePriceSort" to "0")
                                    add("createdAtSort" to "1")
                                }

                                SortingOption.PRICE_DESC -> {
                                    val forAllTab = skuListPageType == MallSkuListPageType.ALL
                                    if (forAllTab) {
                                        add("allSearchScoreSort" to "1")
                                    }
                                    add("salePriceSort" to "1")
                                    add("createdAtSort" to "1")
                                }

                                SortingOption.HOT_SORT -> {
                                    val forAllTab = skuListPageType == MallSkuListPageType.ALL
                                    if (forAllTab) {
                                        add("allSearchScoreSort" to "1")
                                    }
                                    add("weekViewsSort" to "1")
                                    add("createdAtSort" to "1")
                                }
                                // DEFAULT_SORT and RECOMMEND_SORT both sort by three-day sales.
                                // HOT_SORT above uses weekly views instead.
                                SortingOption.DEFAULT_SORT, SortingOption.RECOMMEND_SORT -> {
                                    val forAllTab = skuListPageType == MallSkuListPageType.ALL
                                    if (forAllTab) {
                                        add("allSearchScoreSort" to "1")
                                    }
                                    add("threeDaysSalesSort" to "1")
                                    add("createdAtSort" to "1")
                                }
                                else -> {}
                            }
                        }
                        // A virtual search without a mall tab gets keys only for the two price
                        // sorts.
                        sceneInSearch -> {
                            when (sortingBy) {

                                SortingOption.PRICE_ASC -> {
                                    add("salePriceSort" to "0")
                                    add("createdAtSort" to "1")
                                }

                                SortingOption.PRICE_DESC -> {
                                    add("salePriceSort" to "1")
                                    add("createdAtSort" to "1")
                                }

                                else -> {}
                            }
                        }
                        else -> {}
                    }
                } // end of VIRTUAL
                // Round sorting depends only on the tab and never checks a scene flag. A null tab,
                // as from createByRoundFilters, adds no sort keys.
                SkuTypeOption.ROUND -> {
                    when (skuListPageType) {

                        // On the all tab, each branch also filters for cash-payable items on sale,
                        // besides ordering. The price sorts add rank descending after the price
                        // order.
                        MallSkuListPageType.ALL -> {
                            when (sortingBy) {

                                SortingOption.PRICE_ASC -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[order][sale_price]" to "asc")
                                    add("q[order][rank]" to "desc")
                                }

                                SortingOption.PRICE_DESC -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[order][sale_price]" to "desc")
                                    add("q[order][rank]" to "desc")
                                }

                                SortingOption.RECOMMEND_SORT -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[order][rank]" to "desc")
                                }

                                else -> {}
                            }
                        }

                        // Every discount-tab branch restricts results to items with a discount
                        // above zero. Its recommended order is by discount, largest first.
                        MallSkuListPageType.DISCOUNT -> {
                            when (sortingBy) {

                                SortingOption.PRICE_ASC -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[where][discount][gt]" to "0")
                                    add("q[order][sale_price]" to "asc")
                                }

                                SortingOption.PRICE_DESC -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[where][discount][gt]" to "0")
                                    add("q[order][sale_price]" to "desc")
                                }

                                SortingOption.RECOMMEND_SORT -> {
                                    add("q[where][support_cash_pay]" to "true")
                                    add("q[where][status][]" to "sale")
                                    add("q[where][discount][gt]" to "0")
                                    add("q[order][discount]" to "desc")
                                }

                                else -> {}
                            }
                        }

                        // The new-product tab adds no cash-pay or sale filters. The price sorts
                        // require a list price above zero and add release date, newest first,
                        // after the price order.
                        MallSkuListPageType.NEW_PRODUCT -> {
                            when (sortingBy) {

                                SortingOption.PRICE_ASC -> {
                                    add("q[where][list_price][gt]" to "0")
                                    add("q[order][sale_price]" to "asc")
                                    add("q[order][released_at]" to "desc")
                                }

                                SortingOption.PRICE_DESC -> {
                                    add("q[where][list_price][gt]" to "0")
                                    add("q[order][sale_price]" to "desc")
                                    add("q[order][released_at]" to "desc")
                                }

                                SortingOption.RECOMMEND_SORT -> {
                                    add("q[order][released_at]" to "desc")
                                }

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                } // end of Round
                else -> {}
            }
        }

    /**
     * Maps each selected item on its own, skipping items whose id is blank. Repeated GAME_KIND
     * items each add a separate productType pair rather than one joined value. The free
     * price-status item is ignored here. PRICE_EDUCTION adds priceReduced true without looking at
     * the item's id.
     */
    private fun getCartGameFilterItems(): MutableList<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            filterParams?.selectedFilterItems?.forEach {
                val itemId = it.itemId.takeIf { id -> id.isNotBlank() } ?: return@forEach
                when (it.groupType) {

                    MallGameFilterType.PRICE_STATUS -> {
                        when (MallGamePriceStatusFilterSubType.parseId(itemId)) {

                            MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW -> {
                                add("priceStatus" to "1")
                            }
                            MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW -> {
                                add("priceStatus" to "2")
                            }
                            else -> {}
                        }
                    }
                    MallGameFilterType.PRICE_EDUCTION -> {
                        add("priceReduced" to "true")
                    }
                    MallGameFilterType.GAME_KIND -> {
                        add("productType" to itemId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs in two passes. The first sorts non-blank ids into buckets by group, and return@forEach
     * skips only the current item. PRICE_RANGE items are dropped because the range is sent through
     * checkedPriceRange. Any group not named here goes into the tagIds bucket.
     */
    private fun getGameFilterItems(): MutableList<Pair<String, String>> {
       return mutableListOf<Pair<String, String>>().apply {
            val priceStatusIds = mutableListOf<String>()
            val keyIds = mutableListOf<String>()
            val kindIds = mutableListOf<String>()
            val tagIds = mutableListOf<String>()
            filterParams?.selectedFilterItems?.forEach {
                when (it.groupType) {

                    MallGameFilterType.PLATFORM -> {
                        keyIds.add(it.itemId.takeIf { it.isNotBlank() } ?: return@forEach)
                    }
                    MallGameFilterType.PRICE_STATUS -> {
                        priceStatusIds.add(it.itemId.takeIf { it.isNotBlank() } ?: return@forEach)
                    }
                    MallGameFilterType.PRICE_RANGE -> {}
                    MallGameFilterType.GAME_KIND -> {
                        kindIds.add(it.itemId.takeIf { it.isNotBlank() } ?: return@forEach)
                    }
                    else -> {
                        tagIds.add(it.itemId.takeIf { it.isNotBlank() } ?: return@forEach)
                    }
                }

            }

            // Each selected price status adds its own key. Picking both history-low options
            // therefore yields priceStatus 1 and priceStatus 2 as two separate pairs.
            priceStatusIds.forEach {
                when (MallGamePriceStatusFilterSubType.parseId(it)) {

                    MallGamePriceStatusFilterSubType.PRICE_TYPE_HISTORY_LOW -> {
                        add("priceStatus" to "1")
                    }

                    MallGamePriceStatusFilterSubType.PRICE_TYPE_SUPER_HISTORY_LOW -> {
                        add("priceStatus" to "2")
                    }

                    MallGamePriceStatusFilterSubType.PRICE_TYPE_FREE -> {
                        // isFree true is sent only when no valid range is checked. The placeholder
                        // is added either way, so the isFree false rule below can tell that the
                        // free item was chosen.
                        if (filterParams?.hasCheckedPriceRange != true) add("isFree" to "true")
                        add(PLACEHOLDER_HAS_PRICE_FREE_ITEM to "true") // 借位标记 是否明确选中了 免费 项
                    }
                    else -> {}
                }
            }
            // In the mall, the pre-sale and new-product tabs append a fixed tag id to the user's
            // tags, so they are sent together in one tagIds value.
            if (sceneInMall) {
                when (skuListPageType) {
                    MallSkuListPageType.PRE_SALE -> {
                        tagIds.add("108")
                    }
                    MallSkuListPageType.NEW_PRODUCT -> {
                        tagIds.add("109")
                    }
                    else -> {}
                }
            }
            // Read again here, rather than reusing the check in the loop, because the isFree false
            // rule below needs it whether or not a price-status item was selected.
            val hasCheckedPriceRange: Boolean = filterParams?.hasCheckedPriceRange ?: false
            // 标记项只用于判断，不作为query参数
            val freePlaceholder = find { it.first == PLACEHOLDER_HAS_PRICE_FREE_ITEM }
            // The placeholder is removed before the list is returned, so it never reaches the
            // query. It is located with find, which matches the first pair with that key.
            if (freePlaceholder != null) {
                remove(freePlaceholder)
            }
            val hasCheckedFree = freePlaceholder != null
            // 游戏列表 开关默认状态 是不显示免费项的（ 即isFree=false ）
            // 状态一（ 开关打开 ，没有主动点免费项）1.开关打开没有请求价格区间  必传：'isFree'：false  2.开关打开并且请求价格区间时 isFree不传
            // 状态二（ 开关打开 ，有主动点免费项） 1.(开关打开，并主动点开免费项) 选中了免费项且没有请求价格区间 必传 'isFree' : true  2.选中了免费项并请求了价格区间 isFree不传
            if ((sceneInMall || sceneInCouponUsage) && !hasCheckedPriceRange && !hasCheckedFree &&
                skuListPageType != MallSkuListPageType.PRE_SALE
            ) {
                // For example, the mall ALL tab with nothing selected sends isFree=false. The same
                // tab with the free item selected and no range sends isFree=true. With the free
                // item and a range, neither is sent. Search and cart never get this key.
                add("isFree" to "false")
            }
            // Each bucket becomes one comma-joined value and is added after the status and free
            // keys. An empty bucket adds nothing.
            if (keyIds.isNotEmpty()) {
                add("keyTypes" to keyIds.joinToString(",") { it })
            }
            if (kindIds.isNotEmpty()) {
                add("kind" to kindIds.joinToString(",") { it })
            }
            if (tagIds.isNotEmpty()) {
                add("tagIds" to tagIds.joinToString(",") { it })
            }
        }
    }

    /**
     * The parameter shadows the property of the same name, and the only shown caller passes that
     * property. Selected items from every group except PRICE_RANGE go into a single tagIds value,
     * and blank ids are dropped.
     */
    private fun getVirtualFilterItems(virtualListPageType: CategoryConfig?): MutableList<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            filterParams?.selectedFilterItems
                ?.filter {
                    when (it.groupType) {
                        MallGameFilterType.PRICE_RANGE -> false
                        else -> it.itemId.isNotBlank()
                    }
                }
                ?.takeIf {
                    it.isNotEmpty()
                }?.joinToString(",") { it.itemId }?.let {
                    add("tagIds" to it)
                }
            // The category tab id is sent only when it is present and not blank, so virtual params
            // without a tab send no categoryId.
            virtualListPageType?.id?.takeIf { it.isNotBlank() }?.let {
                add("categoryId" to it)
            }
        }
    }

    /**
     * Each brand or game item adds its own repeated tag key, and each dynamic-category item adds
     * its own category key. Items with a blank id or from any other group are skipped.
     */
    private fun getRoundFilterItems(): List<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().apply {
            filterParams?.selectedFilterItems?.forEach {
                when (it.groupType) {

                    MallGameFilterType.ROUND_BRAND, MallGameFilterType.ROUND_GAME -> {
                        add("q[where][_or][][tag][all][]" to (
                            it.itemId.takeIf { id -> id.isNotBlank() } ?: return@forEach
                            )
                        )
                    }
                    MallGameFilterType.ROUND_DYNAMIC_CATEGORY -> {
                        add("q[where][_or][][category][all][]" to (
                            it.itemId.takeIf { id -> id.isNotBlank() } ?: return@forEach
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 筛选参数：选中的筛选项与价格区间
     */
    class MallFilterParam(
        val selectedFilterItems: List<MallFilterItemUIData>,
        val selectedPriceRange: Pair<Int, Int>?,
    ) {
        companion object {

            /**
             * Returns true only when the range is ordered, lies inside the MallListParam bounds,
             * and is not exactly the full bounds. Selecting the whole default span therefore
             * counts as no price filter. A reversed range is rejected, but a single-point range
             * such as (100, 100) passes if it lies within the bounds.
             */
            fun checkPriceRangeAvailable(priceMin: Int, priceMax: Int): Boolean {
                return priceMax >= priceMin &&
                    !(
                        (priceMin == MallListParam.priceFilterMin) &&
                            (priceMax == MallListParam.priceFilterMax)
                        ) &&
                    priceMin >= MallListParam.priceFilterMin &&
                    priceMax <= MallListParam.priceFilterMax
            }
        }

        /**
         * Recomputed on every read. It is null when no range is selected or when the selected one
         * fails checkPriceRangeAvailable. exportedQueryParams and the isFree rule in
         * getGameFilterItems both depend on it.
         */
        val checkedPriceRange: Pair<Int, Int>? // 价格区间可能缺省，列表接口不一定传
            get() = selectedPriceRange?.let { sr ->
                sr.takeIf { checkPriceRangeAvailable(it.first, it.second) }
            }

        /**
         * getGameFilterItems reads this to decide between sending isFree true, isFree false or no
         * isFree key.
         */
        val hasCheckedPriceRange get() = checkedPriceRange != null
    }
}
