/*
 * Matches an error response whose account messages pass onlyContains("closed"); a null messages or
 * account list yields false.
 */
package com.obnotro.base.dal.core.response

internal object AccountClosed : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "account": [
//            "closed"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("closed") } ?: false
    }
}
