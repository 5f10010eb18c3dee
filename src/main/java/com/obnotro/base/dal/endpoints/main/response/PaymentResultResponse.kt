package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *  desc   : 支付结果 响应对象
 */
class PaymentResultResponse(
    val type: String? = null,
    val result: WechatOrAliPayParamsResponse? = null
) : IEndpointModel
