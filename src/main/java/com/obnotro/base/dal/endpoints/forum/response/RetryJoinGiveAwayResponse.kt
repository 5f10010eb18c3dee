package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 重试抽奖
 */
class RetryJoinGiveAwayResponse : IEndpointModel
