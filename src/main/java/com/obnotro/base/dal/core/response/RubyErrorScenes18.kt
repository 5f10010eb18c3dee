package com.obnotro.base.dal.core.response

//错误场景18：手机号不存在 reason=not_found
internal object RubyErrorScenes18 :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or number field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.number?.onlyContains("not_found")==true
    }
}
