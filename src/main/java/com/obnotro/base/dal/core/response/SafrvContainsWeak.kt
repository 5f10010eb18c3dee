/*
 * Predicate for a too-simple password, testing safrv with contains("weak") rather than
 * onlyContains.
 */
package com.obnotro.base.dal.core.response

//错误场景：输入的密码过于简单 safrv包含"weak"
internal object SafrvContainsWeak :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or safrv field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.safrv?.contains("weak")==true
    }
}
