/*
 * Lucky-bag exchange results. SerializedName maps successCount onto exchangedCount, which is kept
 * as a string, and maps successExchange onto exchangedInfoList.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryLuckyBagExchangedInfoResponse(
    @SerializedName("successCount")
    val exchangedCount: String? = null,
    @SerializedName("successExchange")
    val exchangedInfoList: List<LuckyBagExchangedInfoModel>? = null,
) : IEndpointModel
