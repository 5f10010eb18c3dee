/*
 * Matches an error response whose email messages pass onlyContains("unbind"); a null messages or
 * email list yields false.
 */
package com.obnotro.base.dal.core.response

internal object EmailUnbind : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "email": [
//            "unbind"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.email?.run {
            onlyContains("unbind")
        } ?: false
    }
}
