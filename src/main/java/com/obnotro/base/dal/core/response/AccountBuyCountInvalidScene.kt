/*
 * Matches errors where rules_account_buy_count passes onlyContains("invalid"); a null anywhere
 * along the chain yields false.
 */
package com.obnotro.base.dal.core.response

object AccountBuyCountInvalidScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_account_buy_count?.onlyContains("invalid") == true
    }
}
