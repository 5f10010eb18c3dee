/*
 * Combines the order detail with its payments detail, from the JSON "order" and "payments" keys.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class OrderPaymentDetailResponse(@SerializedName("order") val orderDetail: OrderDetailResponse? = null,
                                 @SerializedName("payments") val paymentsDetail: PaymentsDetailResponse? = null) :
    IEndpointModel
