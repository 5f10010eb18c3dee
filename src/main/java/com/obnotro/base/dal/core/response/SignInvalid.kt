/*
 * Matches an error response whose sign messages pass onlyContains("invalid"); a null messages or
 * sign list yields false.
 */
package com.obnotro.base.dal.core.response

internal object SignInvalid : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "sign": [
//            "invalid"
//        ]
//    }
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.sign?.run { onlyContains("invalid") } ?: false
    }
}
