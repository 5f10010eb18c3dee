/*
 * Builds a points-order body that nests only the address id under order, taken from
 * OrderActionParams when its pointsSubmitOrder flag selects it.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * 积分下单
 */
class PointSubmitOrderRequestBody(
    val order: Order?
) : BaseRequestBody() {

    class Order(
        val address_id: String?
    )

    companion object {
        fun createByParams(params: OrderActionParams): PointSubmitOrderRequestBody {
            return PointSubmitOrderRequestBody(Order(params.addressId))
        }
    }
}
