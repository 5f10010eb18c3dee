/*
 * Holds the coin balance reply with every amount kept as a string; the JSON key giftBalance is
 * read into bonusBalance through Gson's SerializedName.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 当前用户金币余额信息模型。
 */
class QueryCoinInfoResponse(
    /**
     * 当前用户金币账户是否已开通标识。
     */
    @SerializedName("status")
    val status: String? = null,
    /**
     * 总金币余额。
     */
    val totalBalance: String? = null,
    /**
     * 本金余额。
     */
    val principalBalance: String? = null,
    /**
     * 赠送金余额。
     */
    @SerializedName("giftBalance")
    val bonusBalance: String? = null,
    val expiringSoon: CoinExpiringTipModel? = null,

    ) : IEndpointModel {
    /**
     * Only status "1" counts as activated; null or any other code means not activated.
     */
    companion object {
        /**
         * 当前用户金币账户已开通。
         */
        const val COIN_HAS_ACTIVATED = "1"
    }
}
