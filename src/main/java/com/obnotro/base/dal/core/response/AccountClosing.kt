/*
 * Matches an error response whose account messages pass onlyContains("closing"); a null messages
 * or account list yields false.
 */
package com.obnotro.base.dal.core.response

internal object AccountClosing : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "account": [
//            "closing"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("closing") } ?: false
    }
}
