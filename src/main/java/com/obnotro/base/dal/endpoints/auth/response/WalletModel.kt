/*
 * Holds the wallet's activation status and balance as raw strings from the response.
 */
package com.obnotro.base.dal.endpoints.auth.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 *     "wallet": {
 *         "status": "enabled",	 # 是否激活
 *         "balance": "0"	     #余额
 *     }
 */
class WalletModel(
    val status: String? = null,
    val balance: String? = null
) : IEndpointModel {
    companion object{
        /**
         * This is the status value for an activated wallet.
         */
        const val WALLET_STATE_ACTIVATED= "enabled"
    }
}
