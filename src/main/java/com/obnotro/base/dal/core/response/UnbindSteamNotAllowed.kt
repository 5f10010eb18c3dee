/*
 * Predicate for unbinding that is not allowed, testing the unbind_steam field with
 * onlyContains("not_allowed").
 */
package com.obnotro.base.dal.core.response

//错误场景：steam账号解绑 reason=not_allowed。
internal object UnbindSteamNotAllowed :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or unbind_steam field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.unbind_steam?.onlyContains("not_allowed")==true
    }
}
