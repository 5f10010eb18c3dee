/*
 * Matches errors where rules_bind_wechat passes onlyContains("blank") or rules_basic_info passes
 * onlyContains("wechat_unbound"); nulls count as false.
 */
package com.obnotro.base.dal.core.response

object BindWechatScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_bind_wechat?.onlyContains("blank") == true
            || response.messages?.rules_basic_info?.onlyContains("wechat_unbound") == true
    }
}
