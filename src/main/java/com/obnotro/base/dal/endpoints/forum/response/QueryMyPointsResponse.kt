/*
 * Points summary holding the current score, the history score with its expiry time, and experience
 * read from the JSON key xp.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryMyPointsResponse(
    val score: String? = null,
    //历史积分
    val historyScore: String? = null,
    @SerializedName("xp")
    val experience: String? = null,
    //历史积分过期时间
    val historyScoreExpireTime: String? = null
) : IEndpointModel
