/*
 * Gathers review scores and counts from two sources plus related post counts, all as nullable
 * strings; Gson uses the property names as keys unless @SerializedName renames them.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * The percentage and the counts must be parsed before any arithmetic.
 */
class QuerySkuReviewInfoResponse(
    val obnotroScore: String? = null,
    val obnotroReviewNum: String? = null,
    val steamReviewNum: String? = null,
    @SerializedName("steamPositivePercent")
    val steamPositiveRateStr: String? = null,
    val steamReviewLevel: String? = null,
    val steamReviewTrend: String? = null,
    @SerializedName("obnotroRelationPostNum")
    val themePostCount: String? = null,
    @SerializedName("obnotroRelationInfoNum")
    val newsPostCount: String? = null
) : IEndpointModel
