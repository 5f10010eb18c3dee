/*
 * Holds an order's lucky-bag SKU and its exchange state. Every flag and status arrives as a
 * nullable string, so checks compare against string constants such as those in the companion
 * object.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class LuckyBagKeyAndExchangeInfoModel(
    val orderGameId: String? = null,
    val sku: LuckyBagSkuInfo? = null,
    val exposed: String? = null,
    // 是否退款中
    val refunding: String? = null,
    // 发货状态
    val fulfillStatus: String? = null,
    // 交换截止时间
    val exchangeDeadline: String? = null,
    // 当前状态是否允许交换
    val exchangeable: String? = null,
    val exchangeInfo: LuckyBagExchangeInfo? = null
) : IEndpointModel {

    /**
     * Compare status strings with these constants. For example, exchangeInfo?.status ==
     * STATUS_EXCHANGING is true only for "1", and a null status matches none of them.
     */
    companion object {
        const val STATUS_EXCHANGING = "1"
        const val STATUS_EXCHANGED = "2"
        const val STATUS_OUT_OF_STOCK = "2"
        const val STATUS_PRE_SALE = "3"
    }

    class LuckyBagSkuInfo(
        val id: String? = null,
        val area: String? = null,
        val name: String? = null,
        val cover: String? = null,
        val keyType: String? = null
    ) : IEndpointModel

    class LuckyBagExchangeInfo(
        /**
         * 交换状态
         * 1 交换中、
         * 2 已完成
         */
        val status: String? = null
    ) : IEndpointModel
}
