/*
 * Predicate for the identified purchase restriction, passing when purchase passes
 * onlyContains("identified").
 */
package com.obnotro.base.dal.core.response

//错误场景：购买受限 reason=identified
internal object PurchaseIdentified :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or purchase field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.purchase?.onlyContains("identified")==true
    }
}
