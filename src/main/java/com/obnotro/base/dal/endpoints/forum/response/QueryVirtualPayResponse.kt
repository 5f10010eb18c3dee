/*
 * Describes how to start a virtual-order payment: a pay type, an optional pay link or data link,
 * and nested WeChat or Alipay parameters, each null when omitted.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.main.response.WechatOrAliPayParamsData

class QueryVirtualPayResponse(
    /* 支付类型 weixin_wap等 */
    val type: String? = null,

    /* 支付链接  例如微信h5支付*/
    val url: String? = null,

    /*  支付宝web(已废弃)、微信支付(已废弃)、汇付天下微信快捷 等 */
    val status: String? = null,

    val dataUrl: String? = null,
    val data: WechatOrAliPayParamsData? = null
) : IEndpointModel
