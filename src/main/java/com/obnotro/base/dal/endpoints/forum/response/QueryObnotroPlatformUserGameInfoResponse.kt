/*
 * Carries three counts or amounts from the endpoint as nullable strings, keyed by the JSON names
 * given in @SerializedName.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * A JSON key missing from the response leaves its property null.
 */
class QueryObnotroPlatformUserGameInfoResponse(
    @SerializedName("gameNum")
    val gameCount: String? = null,
    @SerializedName("gamePrice")
    val totalGameAmountAsYuanDecimal: String? = null,
    @SerializedName("savePrice")
    val totalSaveAmountAsYuanDecimal: String? = null
) : IEndpointModel
