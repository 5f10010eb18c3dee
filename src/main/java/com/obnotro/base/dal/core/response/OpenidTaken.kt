/*
 * Predicate for an already-bound openid, passing when openid passes onlyContains("taken").
 */
package com.obnotro.base.dal.core.response

//错误场景：该微信已被绑定 reason=taken。
internal object OpenidTaken :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or openid field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.openid?.onlyContains("taken")==true
    }
}
