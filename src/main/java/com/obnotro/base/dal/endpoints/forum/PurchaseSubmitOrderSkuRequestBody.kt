/*
 * Builds the order-submission body for SKU purchases from OrderActionParams, turning each (id,
 * count) pair into a Sku.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class PurchaseSubmitOrderSkuRequestBody(
    val skus: List<Sku>,
    val accountCouponId: String?,
    val pointsUsed: String?,
    val type: String?,
    val a: A?
) : BaseRequestBody() {
    companion object {
        /**
         * The coin variant sends only the SKUs; coupon, points, type and the client block all stay
         * null.
         */
        fun createOrderCoinBodyByParams(params: OrderActionParams) :
            PurchaseSubmitOrderSkuRequestBody = PurchaseSubmitOrderSkuRequestBody(
            skus = params.skuIdCountList.map { Sku(it.first, it.second) },
            accountCouponId = null, pointsUsed = null, type = null, a = null
        )

        /**
         * Points are sent only when positive, so null or 0 leaves pointsUsed null while 150
         * becomes "150"; the uuid is the shared OrderActionParams.submitOrderUUID with client
         * fixed to "android".
         */
        fun createByParams(params: OrderActionParams): PurchaseSubmitOrderSkuRequestBody =
            PurchaseSubmitOrderSkuRequestBody(
                skus = params.skuIdCountList.map { Sku(it.first, it.second) },
                accountCouponId = params.couponTicketId,
                pointsUsed = params.pointsUsage?.takeIf { it > 0 }?.toString(),
                type = params.submitOrderType,
                a = A(OrderActionParams.submitOrderUUID, "android")
            )
    }

    class A(
        val uuid: String,
        val client: String
    )

    class Sku(val skuId: String, val quantity: Int)
}
