/*
 * Member and points data for order submission. The keys isVip, pointToCashRatio, totalPoint and
 * availablePoint are renamed to clearer properties. Every flag and number is a nullable string
 * that callers must parse.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SubmitOrderMemberRelationDataResponse(
    @SerializedName("isVip") val isMember: String? = null,
    val needAgreeVip: String? = null,
    @SerializedName("pointToCashRatio") val pointsPerCent: String? = null,
    @SerializedName("totalPoint") val userPointBalance: String? = null,
    @SerializedName("availablePoint") val maxUsablePointByOrderSku: String? = null
): IEndpointModel {
}
