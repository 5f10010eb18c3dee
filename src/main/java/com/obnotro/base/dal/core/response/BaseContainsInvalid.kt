/*
 * Predicate that passes when messages.base passes a plain contains("invalid") check, not
 * onlyContains.
 */
package com.obnotro.base.dal.core.response

//错误场景：base 包含 invalid
internal object BaseContainsInvalid :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or base field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.base?.contains("invalid")==true
    }
}
