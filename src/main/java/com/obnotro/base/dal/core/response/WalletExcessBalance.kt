/*
 * Predicate for a wallet top-up beyond the balance cap, testing wallet with
 * onlyContains("excess_balance").
 */
package com.obnotro.base.dal.core.response

//错误场景：本次交易后余额会超过上限 reason=excess_balance
internal object WalletExcessBalance :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or wallet field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.wallet?.onlyContains("excess_balance")==true
    }
}
