/*
 * Matches an error response whose access messages pass onlyContains("wait"); a null messages or
 * access list yields false.
 */
package com.obnotro.base.dal.core.response

internal object AccessWait : (RubyApiErrorResponse) -> Boolean {
    //            "messages": {
//        "access": [
//            "wait"
//        ]
//    }
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.access?.run { onlyContains("wait") } ?: false
    }
}
