/*
 * Wraps the provider parameters read from app_data and the wallet parameters read from data, plus
 * a status string. Either nested object is null when its key is absent.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class WechatOrAliPayParamsResponse(
    @SerializedName("app_data")
    val wechatOrAliPayParamsData: WechatOrAliPayParamsData? = null,
    @SerializedName("data")
    val walletParamsData: WalletParamsData? = null,
    val status: String? = null
) : IEndpointModel
