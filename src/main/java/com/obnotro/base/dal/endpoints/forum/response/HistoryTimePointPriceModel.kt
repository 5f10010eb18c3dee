/*
 * One point in a price history, decoded from the JSON keys time and price.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Both values stay strings, so callers must convert them before they do any arithmetic.
 */
class HistoryTimePointPriceModel(
    @SerializedName("time")
    val timePointInMs: String? = null,
    @SerializedName("price")
    val priceInCent: String? = null,
) : IEndpointModel
