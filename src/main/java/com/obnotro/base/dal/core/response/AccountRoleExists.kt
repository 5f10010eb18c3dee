/*
 * Predicate for the account-role-exists scene, passing when messages.account_role passes
 * onlyContains("exists").
 */
package com.obnotro.base.dal.core.response

//错误场景：账号角色已存在 reason=exists
internal object AccountRoleExists :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or account_role field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.account_role?.onlyContains("exists")==true
    }
}
