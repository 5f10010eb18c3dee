/*
 * Reports a wallet's principal, gift and total balances as server strings, plus the activation
 * status and a nested summary of gift balance that is about to expire.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class QueryWalletBalanceResponse(
    // 主钱包余额
    @SerializedName("principalBalance")
    val principalBalance: String? = null,

    // 赠送钱包余额
    @SerializedName("giftBalance")
    val bonusBalance: String? = null,

    // 总余额(主钱包余额+赠送钱包余额)
    @SerializedName("totalBalance")
    val totalBalance: String? = null,

    // 是否已激活钱包 0:否 1:是
    @SerializedName("status")
    val hasActivated: String? = null,

    // 即将过期赠送余额
    @SerializedName("expiringSoon")
    val expiringSoon: ExpiringSoonModel? = null
) : IEndpointModel {
    /**
     * The hasActivated value for an activated wallet, per its field comment; "0" means not
     * activated.
     */
    companion object {
        const val WALLET_HAS_ACTIVATED = "1"
    }
}
