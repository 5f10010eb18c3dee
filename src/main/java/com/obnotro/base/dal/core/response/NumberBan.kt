/*
 * Matches an error response whose number messages pass onlyContains("ban"); a null messages or
 * number list yields false.
 */
package com.obnotro.base.dal.core.response

internal object NumberBan : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "number": [
//            "ban"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.number?.run { onlyContains("ban") } ?: false
    }
}
