/*
 * Returns true when the base or number messages of an error response pass
 * onlyContains("frequently").
 */
package com.obnotro.base.dal.core.response

//错误场景：操作过于频繁 reason=frequently。
internal object BaseOrNumberFrequently :(RubyApiErrorResponse)-> Boolean {
    /**
     * Missing messages, base or number give false, because a null from the safe-call chain never
     * equals true.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        //base 或 number 中只有 frequently
        return  (it.messages?.base?.onlyContains("frequently")==true) ||(it.messages?.number?.onlyContains("frequently")==true)
    }
}
