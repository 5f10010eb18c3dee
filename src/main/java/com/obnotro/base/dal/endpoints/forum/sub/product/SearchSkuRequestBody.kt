/*
 * Describes the request body for a paged SKU search. Every filter, flag and sort field is
 * nullable, while paging is passed up to PagingRequestBody as page and per. SerializedName
 * annotations give many properties shorter JSON keys, such as ids for searchSkuIds and cates for
 * skuCateArray. The companion factory copies a SearchActionParams field by field into a new body.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.base.PagingRequestBody
import com.obnotro.base.dal.endpoints.main.SearchActionParams

/**
 * pageIndex and pageSize are plain constructor parameters, not properties, so they exist only as
 * the superclass values page and per. For example, pageIndex 2 with pageSize 20 becomes page 2 and
 * per 20. Both price bounds are strings counted in cents. Each sort field is applied only when it
 * is filled in; the search ignores it when it is left null.
 */
class SearchSkuRequestBody(
    pageIndex: Int,
    pageSize: Int,

    /**
     * 搜索关键字（可选）
     */
    val searchWord: String?,

    /********************
     * 基础条件筛选（可选）
     ********************/

    /**
     * SKU ID 列表（可选）
     * - 即只从这些 SKU ID 的列表中搜索，适用于固定集合（例如季度会员游戏）内的搜索，以便其它条件联合搜索，比如价格范围
     */
    @SerializedName("ids")
    val searchSkuIds: List<String>?,

    /**
     * 排除 SKU ID 列表（可选）
     * - 即从总体 SKU 中搜索，并排除这些 SKU ID 的搜索
     */
    @SerializedName("excludeIds")
    val searchExcludeSkuIds: List<String>?,

    /**
     * SKU 分类数组（可选）
     * - 即游戏（"sg"）、软件应用（"sg"）、游戏DLC（"dg"）、衍生品（"on"），详见 [SkuCategory]
     */
    @SerializedName("cates")
    val skuCateArray: List<String>?,

    /**
     * SKU 状态数组（可选）
     * - 比如可预订（"allowpay"）、预售（"pa"）、抢先体验（"ea"）、新品发售（"ns"）等等
     * - 详见 [SkuSaleStatus]
     */
    @SerializedName("statuses")
    val skuStatusArray: List<String>?,



    /********************
     * 附加搜索筛选（可选）
     ********************/

    /**
     * 价格范围（起始）（可选）
     * - 单位为“分”
     */
    @SerializedName("salePriceMin")
    val priceRangeMin: String?,

    /**
     * 价格范围（结束）（可选）
     * - 单位为“分”
     */
    @SerializedName("salePriceMax")
    val priceRangeMax: String?,

    /**
     * 是否仅搜索免费 SKU（可选）
     */
    @SerializedName("isFree")
    val priceFreeRequired: Boolean?,

    /**
     * 是否仅搜索有折扣 SKU（可选）
     */
    @SerializedName("isDiscount")
    val discountRequired: Boolean?,

    /**
     * 是否仅搜索可使用现金支付的 SKU（可选）
     */
    @SerializedName("supportCashPay")
    val supportCashPayRequired: Boolean?,

    /**
     * 快速筛选列表
     */
    @SerializedName("area")
    val skuSiteArea: String?,

    /**
     * 开发商 ID 列表（可选）
     */
    val developerIds: List<String>?,

    /**
     * 出版商 ID 列表（可选）
     */
    @SerializedName("pubIds")
    val publisherIds: List<String>?,

    /**
     * 价格状态（可选）是否免费、其它
     */
    val priceStatus: String?,

    /**
     * 游戏内 key 类型列表（可选）
     */
    val keyTypes: List<String>?,


    /**
     * 游戏类型
     */
    @SerializedName("kind")
    val gameKind: String?,

    /********************
     * 排序（可选）
     * - 填充时，则根据填充来排序
     ********************/

    /**
     * 智能综合排序（可选）
     */
    val allSearchScoreSort: String?,

    /**
     * 智能折扣排序（可选）
     */
    val discountSearchScoreSort: String?,

    /**
     * 智能新品排序（可选）
     */
    val newSearchScoreSort: String?,

    /**
     * 智能预售排序（可选）
     */
    val presellSearchScoreSort: String?,

    /**
     * 折扣排序（可选）
     */
    val discountSort: String?,

    /**
     * 近一日销量排序（可选）
     */
    val oneDaySalesSort: String?,

    /**
     * 近三日销量排序（可选）
     */
    val threeDaysSalesSort: String?,

    /**
     * 近七日销量排序（可选）
     */
    val sevenDaysSalesSort: String?,

    /**
     * 周访问排序（可选）
     */
    val weekViewsSort: String?,

    /**
     * 实际售价（可选）
     */
    val salePriceSort: String?,

    /**
     * 发行时间排序（可选）
     */
    val publishTimeSort: String?,

    /**
     * 入库时间排序（可选）
     */
    val createdAtSort: String?,


    /********************
     * 目录导航筛选标签（可选）
     ********************/

    /**
     * 筛选项 ID 列表（可选）
     * - 可以通过 [CatalogueFiltersModel.tagIds]获取所有可使用的目录筛选项列表
     */
    @SerializedName("tagIds")
    val filterItemIds: List<String>?,

    /**
     * 虚拟商品分类 ID（可选）
     */
    @SerializedName("categoryId")
    val virtualSkuCategoryId: String?,

    /**
     * 地区/国家/大洲（限制 SKU 的上线区域）（可选）
     */
    @SerializedName("regions")
    val regionArray: List<String>? = listOf("cn"),


) : PagingRequestBody(
    page = pageIndex,
    per = pageSize,
) {
    // The factory passes every constructor parameter except regionArray. A body built this way
    // therefore always keeps the default region list, which holds only "cn".
    companion object {
        /**
         * 根据 params 创建 body
         */
        fun createByParams(params: SearchActionParams): SearchSkuRequestBody {
            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Most neighbouring parameters share the type String? or List<String>?, so
            // swapping two of them still compiles but sends each value under the wrong JSON key.
            // For example, putting priceRangeMax before priceRangeMin would silently invert the
            // price range. The page size comes from getPageSize() rather than a field, so whatever
            // that method returns ends up as per.
            return SearchSkuRequestBody(
                params.pageIndex,
                params.getPageSize(),
                params.searchKeyword,
                params.searchSkuIds,
                params.searchExcludeSkuIds,
                params.skuCateArray,
                params.skuStatusArray,
                params.priceRangeMin,
                params.priceRangeMax,
                params.priceFreeRequired,
                params.discountRequired,
                params.supportCashPayRequired,
                params.skuSiteArea,
                params.developerIds,
                params.publisherIds,
                params.priceStatus,
                params.keyTypes,
                params.gameKind,
                params.allSearchScoreSort,
                params.discountSearchScoreSort,
                params.newSearchScoreSort,
                params.presellSearchScoreSort,
                params.discountSort,
                params.oneDaySalesSort,
                params.threeDaysSalesSort,
                params.sevenDaysSalesSort,
                params.weekViewsSort,
                params.salePriceSort,
                params.publishTimeSort,
                params.createdAtSort,
                params.filterItemIds,
                params.virtualSkuCategoryId,
            )
        }
    }
}
