/*
 * Predicate that passes when messages.safrv passes onlyContains("base").
 */
package com.obnotro.base.dal.core.response

//错误场景：safrv=["base"]
internal object SafrvBase :(RubyApiErrorResponse)-> Boolean {
    /**
     * == true makes a missing messages or safrv field count as no match.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.safrv?.onlyContains("base")==true
    }
}
