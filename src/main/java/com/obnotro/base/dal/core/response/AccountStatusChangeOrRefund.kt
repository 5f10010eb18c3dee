/*
 * Matches an error response when its account messages pass onlyContains for any one of three
 * values.
 */
package com.obnotro.base.dal.core.response

internal object AccountStatusChangeOrRefund : (RubyApiErrorResponse) -> Boolean {

    override fun invoke(it: RubyApiErrorResponse): Boolean {
        // Elvis binds tighter than ||, so each of the three checks defaults to false on its own; a
        // null messages or account list makes every check false.
        return it.messages?.account?.run { onlyContains("has_changes") } ?: false
                ||it.messages?.account?.run { onlyContains("has_refund_order") } ?: false
                ||it.messages?.account?.run { onlyContains("abnormal_status") } ?: false
    }

}
