/*
 * Response model holding reward stock status and a wait time, both read-only outside this class.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 查询奖励状态
 */
class QueryGiveAwayRewardStatusResponse : IEndpointModel {
    /**
     * The JSON key "status" fills rewardStockStatus.
     */
    @SerializedName("status")
    var rewardStockStatus: String? = null
        private set
    var waitTime: String? = null
        private set
}
