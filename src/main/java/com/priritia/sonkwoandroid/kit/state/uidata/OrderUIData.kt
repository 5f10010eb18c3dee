/*
 * Builds a display model of an order from an order detail response and formats its amount and
 * creation time for screens. The status, type and category are kept as raw strings, and the
 * computed properties parse them back into enums on each read, so an unrecognised string gives
 * null rather than failing. Each SKU entry becomes a list item carrying its purchase quantity,
 * which totalSkuCount sums. subSkuCount holds the number of SKU entries in the response instead.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.constans.OrderStatusEnum
import com.obnotro.base.constans.SubmitOrderTypeEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryOrderDetailResponse
import com.obnotro.base.ext.tryTo0Decimal
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.common.utils.DateUtil
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

/**
 * @see [QueryOrderDetailResponse]
 */

data class OrderUIData(

    /*
    站点
     */
    val siteAreaStr: String,
    /*
    订单ID
     */
    val orderId: String,
    /*
    创建时间
     */
    val createdTimePoint: String,
    /*
    订单状态
     */
    val orderStatusStr: String,
    /*
    SKU 类型
     */
    val orderSkuCateStr: String,
    /*
    订单实际支付
     */
    val orderPaidAmount: String,
    /*
    订单类型（Cash/Point）
     */
    val orderTypeStr: String,
    /*
    SKU数量（非购买数量）
     */
    val subSkuCount: String,

    val skuList: List<PLPItemUIData>
) {
    val orderStatus: OrderStatusEnum?
        get() = OrderStatusEnum.parseStatus(orderStatusStr)

    val skuCate: SkuTypeOption?
        get() = SkuTypeOption.parseCate(orderSkuCateStr)

    val submitType: SubmitOrderTypeEnum?
        get() = SubmitOrderTypeEnum.parseType(orderTypeStr)

    val isPointOrder: Boolean
        get() = (submitType == SubmitOrderTypeEnum.POINT_ORDER)

    /**
     * Sums purchase quantities and counts 1 for an item without a count. For two items with counts
     * 2 and 3, the total is 5.
     */
    val totalSkuCount: Int
        get() = skuList.sumOf {
            it.skuCount?.nowSelectCount ?: 1
        }

    val firstSku: PLPItemUIData?
        get() = skuList.firstOrNull()

    val firstSkuTitle: String?
        get() = firstSku?.skuTitle

    val firstSkuCoverImg: String?
        get() = firstSku?.skuImgUrl

    /**
     * Point orders show a whole number followed by pointSuffix. All other orders, including ones
     * whose type string does not parse, show cashPrefix before a two-decimal amount.
     */
    fun displayOrderPaidAmount(cashPrefix: String = "¥", pointSuffix: String = "果豆"): String {
        if (isPointOrder) {
            return (orderPaidAmount.tryTo0Decimal() + pointSuffix)
        }
        return cashPrefix + orderPaidAmount.tryTo2Decimal()
    }

    fun displayOrderCreatedTime(): String {
        // A created time string that cannot be converted gives an empty string.
        val createdTime = createdTimePoint.getToTimestampInMs() ?: return ""
        // A timestamp of 0 or less is treated as absent and gives an empty string. So does a
        // conversion result that does not have exactly six parts.
        val ccValid = createdTime > 0
        val ccTimeStrs = if (ccValid) {
            val tempTimes = DateUtil.tryTimestampToYMDHMS(createdTime)
            tempTimes?.takeIf {
                it.size == 6
            }
        } else null
        // The six parts join as year.month.day hour:minute:second.
        return if (ccTimeStrs == null) ""
        else "${ccTimeStrs[0]}.${ccTimeStrs[1]}.${ccTimeStrs[2]} ${ccTimeStrs[3]}:${ccTimeStrs[4]}:${ccTimeStrs[5]}"
    }

    companion object {

        fun mapFromQueryOrderDetail(
            orderDetail: QueryOrderDetailResponse,
        ): OrderUIData? {
            // An unknown site or SKU category drops the whole order, while other missing fields
            // fall back to empty strings.
            val site = SiteAreaEnum.parseKey(orderDetail.siteAreaStr) ?: return null
            val skuCate = SkuTypeOption.parseCateIntVal(orderDetail.skuCate) ?: return null
            return OrderUIData(
                siteAreaStr = site.key,
                orderId = orderDetail.orderId ?: "",
                createdTimePoint = orderDetail.orderCreateTime ?: "",
                orderStatusStr = orderDetail.orderStatus ?: "",
                orderSkuCateStr = skuCate.cate,
                orderPaidAmount = orderDetail.paidAmount ?: "",
                orderTypeStr = orderDetail.orderType ?: "",
                subSkuCount = orderDetail.orderSkuList?.size?.toString() ?: "",
                skuList = orderDetail.orderSkuList?.mapNotNull { eModel ->
                    val count = eModel.quantity?.toIntOrNull() ?: 1
                    // An entry without a sku is skipped by mapNotNull. A missing or non-numeric
                    // quantity counts as 1 and is stored as the item's selected count.
                    PLPItemUIData.mapBySkuEndpointModel(
                        eModel.sku ?: return@mapNotNull null,
                        skuCate
                    )?.apply {
                        this.skuCount = SkuCountUIData.createDefault(
                            nowSelectCount = count
                        )
                    }
                } ?: emptyList()
            )
        }
    }
}
