/*
 * Holds the outcome of checking lucky-bag order games for the exchange hall, as either a list of
 * item UI data or a response error. The companion mapper merges each response entry's status flags
 * with the product page's SKU details. getOrderGameIdToExchangeHall then picks an ID only when a
 * single item exists.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagKeyAndExchangeInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.luckyBagExchangeable
import com.obnotro.base.dal.endpoints.forum.response.luckyBagExchanging
import com.obnotro.base.dal.endpoints.forum.response.luckyBagHasExchanged
import com.obnotro.base.dal.endpoints.forum.response.luckyBagKeyReceived
import com.obnotro.base.dal.endpoints.forum.response.luckyBagInRefunding
import com.obnotro.base.dal.endpoints.forum.response.luckyBagInRestocking
import com.obnotro.base.dal.endpoints.forum.response.luckyBagInPreSale
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.getToTimestampInMs
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * Both fields default to null, so a caller may fill just one.
 */
class LuckyBagCheckToExchangeHallResult(
    val orderGameList: List<OrderGameItemUIData>? = null,
    val errorInfo: ResponseError? = null
) {

    /**
     * A null list, an empty list, or two or more items all give null. For example, a size of 2
     * yields null even though firstOrNull finds an entry.
     */
    fun getOrderGameIdToExchangeHall(): String? {
        return orderGameList?.firstOrNull()?.takeIf { 1 == orderGameList.size }
            ?.orderGameId
    }

    /**
     * Status flags default to false. The luckyBagSku fields describe the bag itself, while the
     * nullable receivedSku fields describe what it produced.
     */
    class OrderGameItemUIData(
        val orderGameId: String,
        val exchangeable: Boolean,
        val inExchanging: Boolean = false,
        val hasExchanged: Boolean = false,
        val keyReceived: Boolean = false,
        val inRefunding: Boolean = false,
        val exchangeHasEnded: Boolean = false,
        val inRestock: Boolean = false,
        val inPreSale: Boolean = false,
        val luckyBagSkuId: String, val luckyBagSkuArea: String,
        val luckyBagSkuTitle: String, val luckyBagSkuCover: String, val luckyBagSkuPlatform: GamePlatformEnum,
        val receivedSkuTitle: String?, val receivedSkuCover: String?, val receivedSkuPlatform: GamePlatformEnum?
    ) : UIBeanObject()

    companion object {
        /**
         * Maps entries one-to-one, and a null response gives null. Every item copies the same bag
         * fields from pdpBizData, with fallbacks for a missing cover or platform.
         */
        fun mapOrderGameItemListFromResponse(
            response: QueryLuckyBagKeyAndExchangeInfoResponse?, pdpBizData: PDPBizDataV2
        ): List<OrderGameItemUIData>? {
            // exchangeHasEnded is true only when the deadline converts to a positive millisecond
            // timestamp before the device clock. A deadline of 1000 with device time 2000 gives
            // true, while a result of 0 gives false.
            return response?.map { model ->
                OrderGameItemUIData(orderGameId = model.orderGameId ?: "",
                    exchangeable = model.luckyBagExchangeable,
                    inExchanging = model.luckyBagExchanging,
                    hasExchanged = model.luckyBagHasExchanged,
                    keyReceived = model.luckyBagKeyReceived,
                    inRefunding = model.luckyBagInRefunding,
                    exchangeHasEnded = model.exchangeDeadline.getToTimestampInMs()
                        .takeIf { it > 0L }?.let { it < getDeviceTimeMs() } ?: false,
                    inRestock = model.luckyBagInRestocking,
                    inPreSale = model.luckyBagInPreSale,
                    luckyBagSkuId = pdpBizData.skuId,
                    luckyBagSkuArea = pdpBizData.siteArea.key,
                    luckyBagSkuTitle = pdpBizData.title,
                    luckyBagSkuCover = pdpBizData.skuCover ?: "",
                    luckyBagSkuPlatform = pdpBizData.gamePlatform ?: GamePlatformEnum.UNKNOWN,
                    receivedSkuTitle = model.sku?.name,
                    receivedSkuCover = model.sku?.cover,
                    receivedSkuPlatform = GamePlatformEnum.parseKey(model.sku?.keyType))
            }
        }
    }
}
