package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 签到实体类
 */
class ClockInResponse(
    val score: String? = null,
) : IEndpointModel
