/*
 * Reads the submitted order's id from JSON field id into orderId, which is null if missing.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class BuyCoinSubmitOrderResponse(
    @SerializedName("id")
    val orderId: String? = null
) : IEndpointModel
