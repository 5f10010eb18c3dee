/*
 * Builds the request body for submitting a game purchase order. createByParams turns
 * OrderActionParams into this body: it maps SKU id and count pairs to Sku entries and adds an A
 * block that holds the shared submit-order UUID and a fixed client tag.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class PurchaseSubmitOrderGameRequestBody(
    val skus: List<Sku>,
    val accountCouponId: String?,
    val pointsUsed: String?,
    val type: String,
    val a: A
) : BaseRequestBody() {
    class Sku(
        val skuId: String,
        val quantity: Int
    )

    class A(
        val uuid: String,
        val client: String
    )

    companion object {
        fun createByParams(params: OrderActionParams): PurchaseSubmitOrderGameRequestBody {
            // Each pair's first value becomes skuId and its second becomes quantity, in the same
            // order.
            val skuListList = params.skuIdCountList.map {
                Sku(it.first, it.second)
            }
            val couponId = params.couponTicketId
            // Points are only sent when a positive amount is used
            val pointsUsage = params.pointsUsage?.takeIf { it > 0 }?.toString()
            return PurchaseSubmitOrderGameRequestBody(
                type = params.submitOrderType,
                skus = skuListList,
                accountCouponId = couponId,
                pointsUsed = pointsUsage,
                a = A(
                    uuid = OrderActionParams.submitOrderUUID,
                    client = "android"
                )
            )
        }
    }
}
