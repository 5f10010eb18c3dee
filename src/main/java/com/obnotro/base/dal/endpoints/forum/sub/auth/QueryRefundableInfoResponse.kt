package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 可退款余额响应。
 */
open class QueryRefundableInfoResponse (
    val totalBalance: String? = null,
    val refundableBalance: String? = null,
) : IEndpointModel
