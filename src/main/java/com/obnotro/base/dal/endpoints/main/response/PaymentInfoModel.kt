/*
 * Holds nullable payment-channel strings whose property names match their JSON keys directly.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class PaymentInfoModel(
    val alipay_global: String? = null,
    val obnotro_pay: String? = null,
    val eft_wechat: String? = null
) : IEndpointModel
