/*
 * Predicate for phone unbinding that is not allowed, testing unbind_phone with
 * onlyContains("not_allowed").
 */
package com.obnotro.base.dal.core.response

//错误场景：手机号不允许解绑 reason=not_allowed
internal object UnbindPhoneNotAllowed :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or unbind_phone field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.unbind_phone?.onlyContains("not_allowed")==true
    }
}
