package com.obnotro.base.dal.endpoints.main

import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchSkuRequestBody
import com.obnotro.base.ext.tryUrlDecode

class SearchActionParams(
    val searchSkuRuby:Boolean = false,
    val searchSkuJava:Boolean = false,
    val searchCartRecomSku:Boolean = false,
    val searchWordCompleteJava:Boolean = false,
    val searchResultSkuRubyParams:List<Pair<String, String>>? = null,
    val searchApiQueryParamsJava:List<Pair<String, String>>? = null,
    val searchWordCompleteQueryParamsJava:List<Pair<String, String>>? = null,
) {
    companion object {
        const val FIELD_KEYWORD = "searchWord"
        const val FIELD_PAGE_INDEX = "page"
        const val FIELD_PAGE_SIZE = "per"
        const val FIELD_SKU_IDS = "ids"
        const val FIELD_EXCLUDE_SKU_IDS = "excludeIds"
        const val FIELD_SKU_CATES = "cates"
        const val FIELD_SKU_STATUS = "statuses"
        const val FIELD_DISCOUNT = "isDiscount"
        const val FIELD_SUPPORT_CASH_PAY = "supportCashPay"
        const val FIELD_PRICE_RANGE_MIN = "salePriceMin"
        const val FIELD_PRICE_RANGE_MAX = "salePriceMax"
        const val FIELD_PRICE_FREE = "isFree"
        const val FIELD_SKU_SITE_AREA = "area"
        const val FIELD_DEV_IDS = "developerIds"
        const val FIELD_PUB_IDS = "pubId"
        const val FIELD_PRICE_STATUS = "priceStatus"
        const val FIELD_REGIONS = "regions"
        const val FIELD_KEY_TYPES = "keyTypes"
        const val FIELD_GAME_KIND = "kind" //游戏类型

        //搜索排序
        const val FIELD_ALL_SEARCH_SCORE = "allSearchScoreSort" //全量分
        const val FIELD_DISCOUNT_SEARCH_SCORE = "discountSearchScoreSort" //折扣分
        const val FIELD_PRESALE_SEARCH_SCORE = "presellSearchScoreSort" //预售分（特惠）
        const val FIELD_NEW_SEARCH_SCORE = "newSearchScoreSort" //新游分

        //其他排序
        const val FIELD_DISCOUNT_SORT = "discountSort" //折扣力度
        const val FIELD_ONE_DAY_SALE_SORT = "oneDaySalesSort" //24时销量
        const val FIELD_THREE_DAY_SALE_SORT = "threeDaysSalesSort" //3日销量
        const val FIELD_SEVEN_DAY_SALE_SORT = "sevenDaysSalesSort" //7日销量
        const val FIELD_WEEK_VIEWS_SORT = "weekViewsSort" //7日浏览量
        const val FIELD_SALE_PRICE_SORT = "salePriceSort" //销售价格
        const val FIELD_PUBLISH_TIME_SORT = "publishTimeSort" //发售时间
        const val FIELD_CREATE_AT_SORT = "createdAtSort" //上架时间
        const val FIELD_TAG_IDS = "tagIds" //筛选项
        const val FIELD_VIRTUAL_CATEGORY_ID = "categoryId" //所属虚拟分类

        const val TRUE = "true"
        const val FALSE = "false"
        const val ARRAY_SPLITTER = ","
        /**
         * Sort fields take these strings as values, "0" for ascending and "1" for descending.
         */
        const val ORDER_ASC = "0"
        const val ORDER_DESC = "1"

        const val PRICE_ZERO = "0"
        /**
         * Lower bound used to exclude free items from a price range.
         */
        const val PRICE_NON_ZERO_MIN = "0.01"
        /**
         * Same text as PRICE_ZERO but meant for the priceStatus field, paired with HISTORY_CHEAP
         * and SUPER_HISTORY_CHEAP.
         */
        const val PRICE_NORMAL = "0"
        const val SUPER_HISTORY_CHEAP = "2"
        const val HISTORY_CHEAP = "1"

        val none: SearchActionParams get() {
            return SearchActionParams()
        }

        fun createBySearchSkuRuby(params: List<Pair<String, String>>): SearchActionParams{
            // The positional true sets searchSkuRuby.
            return SearchActionParams(true, searchResultSkuRubyParams = params)
        }

        fun createBySearchSkuJava(params: List<Pair<String, String>>): SearchActionParams{
            return SearchActionParams(searchSkuJava= true, searchApiQueryParamsJava = params)
        }

        fun createByCartGameRecomSku(skuCount: Int = 8): SearchActionParams {
            // Uses the Ruby list, so getPageSize() returns 0 here even though "per" is set; with
            // the default of 8 the query is recommend=true&per=8.
            return SearchActionParams(searchCartRecomSku = true, searchResultSkuRubyParams = listOf<Pair<String, String>>("recommend" to "true", "per" to "$skuCount"))
        }

        fun createBySearchWordCompleteJava(params: List<Pair<String, String>>): SearchActionParams{
            return SearchActionParams(searchWordCompleteJava= true, searchWordCompleteQueryParamsJava = params)
        }
    }

    /**
     * 按当前搜索类型返回对应的url-query参数，无匹配类型时返回空列表。
     */
    val excludedQueryParams: List<Pair<String, String>> get() {
        // The order of checks decides which list is used when several flags are set; searchSkuRuby
        // is checked before searchSkuJava, and the cart search reuses the Ruby list.
        return if (searchSkuRuby) {
            searchResultSkuRubyParams
        } else if (searchSkuJava) {
            searchApiQueryParamsJava
        } else if(searchCartRecomSku){
            searchResultSkuRubyParams
        } else if (searchWordCompleteJava) {
            searchWordCompleteQueryParamsJava
        } else {
            // No flag set, as with getNone(), or a null list for the chosen flag, gives an empty
            // list.
            null
        } ?: emptyList()
    }

    fun getExcludedRequestBody(): IRequestBody?{
        // Only the Java sku search sends a body; it is built from this same object, so it sees the
        // values read by the getters below.
        return if(searchSkuJava){
            SearchSkuRequestBody.createByParams(this)
        }else{ null }
    }

    //region 搜索页请求参数
    //分页（第几页）
    val pageIndex get() = findInt(FIELD_PAGE_INDEX)

    //分页（每页数量）
    fun getPageSize() = findInt(FIELD_PAGE_SIZE)

    //关键字
    val searchKeyword get() = findField(FIELD_KEYWORD)?.tryUrlDecode()

    //指定的商品id
    val searchSkuIds get() = findArray(FIELD_SKU_IDS)

    //指定排除的商品id
    val searchExcludeSkuIds get() = findArray(FIELD_EXCLUDE_SKU_IDS)

    //商品类型
    val skuCateArray get() = findArray(FIELD_SKU_CATES)

    //商品对外状态
    val skuStatusArray get() = findArray(FIELD_SKU_STATUS)

    //最小价格区间
    val priceRangeMin get() = findField(FIELD_PRICE_RANGE_MIN)

    //最大价格区间
    val priceRangeMax get() = findField(FIELD_PRICE_RANGE_MAX)

    //价格免费
    val priceFreeRequired get() = findBoolean(FIELD_PRICE_FREE)

    //折扣
    val discountRequired get() = findBoolean(FIELD_DISCOUNT)

    //是否支持人民币支付
    val supportCashPayRequired get() = findBoolean(FIELD_SUPPORT_CASH_PAY)

    //商品站点分区「pc」「switch」...
    val skuSiteArea get() = findField(FIELD_SKU_SITE_AREA)

    //开发者
    val developerIds get() = findArray(FIELD_DEV_IDS)

    //发行商
    val publisherIds get() = findArray(FIELD_PUB_IDS)

    //价格状态
    val priceStatus get() = findField(FIELD_PRICE_STATUS)

    //keyTypes
    val keyTypes get() = findArray(FIELD_KEY_TYPES)

    //游戏类型
    val gameKind get() = findField(FIELD_GAME_KIND)

    //全量分
    val allSearchScoreSort get() = findField(FIELD_ALL_SEARCH_SCORE)

    //折扣分
    val discountSearchScoreSort get() = findField(FIELD_DISCOUNT_SEARCH_SCORE)

    //新游分
    val newSearchScoreSort get() = findField(FIELD_NEW_SEARCH_SCORE)

    //预售分
    val presellSearchScoreSort get() = findField(FIELD_PRESALE_SEARCH_SCORE)

    //折扣力度
    val discountSort get() = findField(FIELD_DISCOUNT_SORT)

    //24时销量
    val oneDaySalesSort get() = findField(FIELD_ONE_DAY_SALE_SORT)

    //3日销量
    val threeDaysSalesSort get() = findField(FIELD_THREE_DAY_SALE_SORT)

    //7日销量
    val sevenDaysSalesSort get() = findField(FIELD_SEVEN_DAY_SALE_SORT)

    //7日浏览量
    val weekViewsSort get() = findField(FIELD_WEEK_VIEWS_SORT)

    //销售价格
    val salePriceSort get() = findField(FIELD_SALE_PRICE_SORT)

    //发售时间
    val publishTimeSort get() = findField(FIELD_PUBLISH_TIME_SORT)

    //上架时间
    val createdAtSort get() = findField(FIELD_CREATE_AT_SORT)

    //筛选项
    val filterItemIds get() = findArray(FIELD_TAG_IDS)

    //虚拟分类id
    val virtualSkuCategoryId get() = findField(FIELD_VIRTUAL_CATEGORY_ID)
    //endregion

    //region helper
    private fun findField(key: String): String?{
        // All field getters read only searchApiQueryParamsJava, so on instances built for the
        // Ruby, cart or word-complete searches they return null (or the default) even when those
        // lists hold the same key. The first pair with a matching key wins; later duplicates are
        // ignored.
        return searchApiQueryParamsJava?.find { it.first == key }?.second
    }

    private fun findInt(key: String, def: Int = 0): Int{
        // A missing or non-numeric value, such as "abc" or "1.5", falls back to def, so page 0
        // cannot be told apart from an absent page.
        return findField(key)?.toIntOrNull() ?: def
    }

    private fun findBoolean(key: String): Boolean?{
        // Kotlin's toBoolean is true only for "true" ignoring case; any other present value,
        // including "1", is false, and only a missing key gives null.
        return findField(key)?.toBoolean()
    }

    private fun findArray(key: String): List<String>?{
        // An empty value gives a one-element list holding an empty string, not an empty list;
        // items are not trimmed, so "1, 2" yields " 2".
        return findField(key)?.split(ARRAY_SPLITTER)
    }
    //endregion
}
