/*
 * Pairs an order with its payment data, read from the server keys order and payments; either is
 * null when absent.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryVirtualPaymentsResponse(
    @SerializedName("order")
    val orderDetail: OrderData? = null,

    @SerializedName("payments")
    val paymentsDetail: PaymentsData? = null
) : IEndpointModel
