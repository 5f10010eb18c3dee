package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 轮询 微信支付结果 响应对象
 */
class QueryWechatPayResultResponse(
    val id: String? = null,
    val state: String? = null
) : IEndpointModel
