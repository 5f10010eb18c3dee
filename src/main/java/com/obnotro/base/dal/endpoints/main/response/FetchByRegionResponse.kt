/*
 * Region response that carries three wallet quick-pay settings as raw strings.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * Each value stays an unparsed string, and each is null if its key is absent.
 */
class FetchByRegionResponse(@SerializedName("wallet_quick_pay_amount") val walletQuickPayAmount: String? = null,
                            @SerializedName("wallet_quick_pay_enabled") val walletQuickPayEnabled: String? = null,
                            @SerializedName("wallet_verification") val walletVerification: String? = null) :
    IEndpointModel
