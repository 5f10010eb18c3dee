/*
 * Request body for a full coin-order refund; createByParams copies the sub-order id and refund
 * method value from OrderActionParams unchanged, nulls included.
 */
package com.obnotro.base.dal.endpoints.forum.sub.order

import com.obnotro.base.dal.base.BaseRequestBody

class SubmitBuyCoinOrderRefundRequestBody(
    val subOrderId: String?,
    val refundMethod: String?,
) : BaseRequestBody() {
    companion object {
        fun createByParams(params: OrderActionParams): SubmitBuyCoinOrderRefundRequestBody {
            return SubmitBuyCoinOrderRefundRequestBody(
                subOrderId = params.buyCoinSubOrderId,
                refundMethod = params.refundMethodValue,
                )
        }
    }
}
