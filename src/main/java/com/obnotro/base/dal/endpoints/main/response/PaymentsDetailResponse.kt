/*
 * Maps six payment-channel strings from JSON onto renamed Kotlin properties, and any of them may
 * be null.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * The keys alipay_global and eft_wechat also appear in PaymentInfoModel, which binds them without
 * renaming.
 */
class PaymentsDetailResponse(
    @SerializedName("alipay") val alipay: String? = null,
    @SerializedName("alipay_global") val aliHKPay: String? = null,
    @SerializedName("wechat") val wechatPay: String? = null,
    @SerializedName("eft_wechat") val wechatHKPay: String? = null,
    @SerializedName("obnotro_pay") val obnotroPay: String? = null,
    @SerializedName("points_pay") val pointsPay: String? = null
) : IEndpointModel
