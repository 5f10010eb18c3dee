/*
 * Predicate for an invalid password, passing when password passes onlyContains("invalid").
 */
package com.obnotro.base.dal.core.response

//错误场景：密码不合法
internal object PasswordInvalid :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or password field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.password?.onlyContains("invalid")==true
    }
}
