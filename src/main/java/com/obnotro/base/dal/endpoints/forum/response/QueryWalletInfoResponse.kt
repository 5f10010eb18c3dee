/*
 * A smaller wallet reply with only one balance string and the activation flag; its own "1"
 * constant mirrors the one in QueryWalletBalanceResponse.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryWalletInfoResponse(
    // 余额
    val balance: String? = null,

    // 是否已激活钱包 0:否 1:是
    @SerializedName("status")
    val hasActivated: String? = null
) : IEndpointModel {
    companion object {
        const val WALLET_HAS_ACTIVATED = "1"
    }
}
