/*
 * Gson maps the JSON keys id and type onto the order id and type, both nullable.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitOrderResponse(
    @SerializedName("id")
    val orderId: String? = null,
    @SerializedName("type")
    val orderType: String? = null
) : IEndpointModel
