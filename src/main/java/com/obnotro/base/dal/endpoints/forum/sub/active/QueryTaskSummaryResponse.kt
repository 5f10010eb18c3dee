/*
 * Holds two task counts as nullable strings, keyed by their property names.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class QueryTaskSummaryResponse(
    // 未完成的任务数量
    val notCompletedTask:String? = null,
    // 未领取的任务奖励数量
    val notReceivedReward:String? = null
) : IEndpointModel
