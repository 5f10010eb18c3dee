/*
 * Predicate for the invalid-message scene. It tests messages.message, then current_message, then
 * configs_message with onlyContains("invalid"), and short-circuit || stops at the first field that
 * matches.
 */
package com.obnotro.base.dal.core.response

//错误场景：message、current_message 或 configs_message 无效 reason=invalid
internal object AnyMessageInvalid :(RubyApiErrorResponse)-> Boolean {
    /**
     * Any one of the three fields matching is enough; a missing field evaluates to false and the
     * next one is tried.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.message?.onlyContains("invalid")==true
                || it.messages?.current_message?.onlyContains("invalid")==true
                ||it.messages?.configs_message?.onlyContains("invalid")==true
    }
}
