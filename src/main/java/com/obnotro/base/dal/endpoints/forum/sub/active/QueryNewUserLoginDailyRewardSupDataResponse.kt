/*
 * Carries ticket and point figures plus the user's point balance, all as nullable strings. Gson
 * fills each one from the JSON key named in its annotation, so the figures arrive as text.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryNewUserLoginDailyRewardSupDataResponse(
    @SerializedName("ticketNum")
    val supByTicketValidCount: String? = null,

    @SerializedName("pointNum")
    val supByPointsAmount: String? = null,

    @SerializedName("restPointChance")
    val supByPointsValidCount: String? = null,

    @SerializedName("accountPoints")
    val userPointBalance: String? = null,
) : IEndpointModel
