package com.obnotro.base.dal.endpoints.auth.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 积分信息
 * "point": {
 *         "score": 30,
 *         "history_score": 0
 *     }
 */
class PointModel(
    val score: String? = null,
    @SerializedName("history_score")
    val historyScore:String? = null
) : IEndpointModel
