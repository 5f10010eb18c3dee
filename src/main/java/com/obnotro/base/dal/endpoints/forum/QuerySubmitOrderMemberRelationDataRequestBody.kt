/*
 * Request body built from order action parameters: each SKU id and count pair becomes a Sku, and
 * the coupon ticket id passes through as accountCouponId, which may be null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class QuerySubmitOrderMemberRelationDataRequestBody(
    val skus: List<Sku>, val accountCouponId: String?
) : BaseRequestBody() {
    companion object {
        fun createByParams(params: OrderActionParams): QuerySubmitOrderMemberRelationDataRequestBody {
            val skus = params.skuIdCountList.map { Sku(it.first, it.second) }
            val accountCouponId = params.couponTicketId
            return QuerySubmitOrderMemberRelationDataRequestBody(skus, accountCouponId)
        }
    }

    class Sku(val skuId: String, val quantity: Int)
}
