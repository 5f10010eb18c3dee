package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Description:领取任务奖励回包
 */
class QueryReceiveRewardResponse:ArrayList<TaskRewardsResponse>(),IEndpointModel
