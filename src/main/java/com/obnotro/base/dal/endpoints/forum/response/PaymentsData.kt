/*
 * Holds payment options as one String per method, plus the methods marked unsupported as a list of
 * UnSupportedPaymentsData.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Gson reads wechat, obnotro_pay, points_pay, alipay_global and eft_wechat into renamed
 * properties; alipay matches its property name directly.
 */
class PaymentsData(
    val alipay: String? = null,
    @SerializedName(value = "wechat") val wechatPay: String? = null,
    @SerializedName(value = "obnotro_pay") val obnotroPay: String? = null, // 游新币
    @SerializedName(value = "points_pay") val pointsPay: String? = null,
    @SerializedName(value = "alipay_global") val aliHKPay: String? = null, // 海外支付宝
    @SerializedName(value = "eft_wechat") val wechatHKPay: String? = null, // 海外微信
    @SerializedName(value = "unsupported_payments") val unSupportedPayments: List<UnSupportedPaymentsData>? = null
) : IEndpointModel
