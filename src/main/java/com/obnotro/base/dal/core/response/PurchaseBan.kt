/*
 * Predicate for a banned purchase, passing when purchase passes onlyContains("ban").
 */
package com.obnotro.base.dal.core.response

//错误场景：购买被禁止 reason=ban
internal object PurchaseBan :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or purchase field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.purchase?.onlyContains("ban")==true
    }
}
