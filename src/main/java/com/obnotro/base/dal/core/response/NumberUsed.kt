/*
 * Predicate for an already-used phone number, passing when number passes onlyContains("used").
 */
package com.obnotro.base.dal.core.response

//错误场景：该手机号已被使用 reason=used。
internal object NumberUsed :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or number field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.number?.onlyContains("used")==true
    }
}
