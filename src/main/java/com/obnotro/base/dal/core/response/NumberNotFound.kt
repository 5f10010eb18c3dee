/*
 * Predicate for the phone-number-not-found scene, passing when number passes
 * onlyContains("not_found").
 */
package com.obnotro.base.dal.core.response

//错误场景：手机号不存在 reason=not_found
internal object NumberNotFound :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or number field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.number?.onlyContains("not_found")==true
    }
}
