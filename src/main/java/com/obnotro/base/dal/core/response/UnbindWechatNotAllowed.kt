/*
 * Predicate for unbinding that is not allowed, testing the unbind_wechat field with
 * onlyContains("not_allowed").
 */
package com.obnotro.base.dal.core.response

//错误场景：微信账号解绑 reason=not_allowed。
internal object UnbindWechatNotAllowed :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or unbind_wechat field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.unbind_wechat?.onlyContains("not_allowed")==true
    }
}
