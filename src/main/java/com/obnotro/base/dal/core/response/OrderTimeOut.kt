/*
 * Predicate for order time-out, testing messages.order with contains("time_out") rather than
 * onlyContains.
 */
package com.obnotro.base.dal.core.response

//错误场景：订单超时 reason=time_out
internal object OrderTimeOut :(RubyApiErrorResponse)-> Boolean {
    /**
     * A null messages or order gives null, and == true turns that into false.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.order?.contains("time_out") ==true
    }
}
