package com.obnotro.base.dal.core.response

//错误场景16：该微信已被绑定 reason=taken。
internal object RubyErrorScenes16 :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or openid field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.openid?.onlyContains("taken")==true
    }
}
