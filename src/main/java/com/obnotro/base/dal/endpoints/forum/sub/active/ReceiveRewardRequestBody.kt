package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * Description:领取任务奖励请求体
 */
class ReceiveRewardRequestBody:BaseRequestBody()
