/*
 * Matches an error response whose unbind_email messages pass onlyContains("not_allowed"); a null
 * messages or unbind_email list yields false.
 */
package com.obnotro.base.dal.core.response

internal object UnbindEmailNotAllowed : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "unbind_email": [
//            "not_allowed"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.unbind_email?.run { onlyContains("not_allowed") } ?: false
    }
}
