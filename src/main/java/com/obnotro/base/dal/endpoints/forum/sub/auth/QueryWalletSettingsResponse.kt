package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 钱包设置响应。
 *
 * 1. 是否可快捷支付
 * 2. 最大快捷支付金额
 */
class QueryWalletSettingsResponse(
    val quickPayEnabled: String? = null,
    val quickPayMaxAmount: String? = null,
) : IEndpointModel
