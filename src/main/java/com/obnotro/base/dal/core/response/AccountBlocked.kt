/*
 * Matches an error response whose account messages pass onlyContains("blocked"); a null messages
 * or account list yields false.
 */
package com.obnotro.base.dal.core.response

internal object AccountBlocked : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "account": [
//            "blocked"
//        ]
//    }
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("blocked") } ?: false
    }
}
