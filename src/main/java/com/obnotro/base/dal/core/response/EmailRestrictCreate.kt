/*
 * Matches an error response whose email messages pass onlyContains("restrict_create"); it returns
 * false when messages or the email list is null.
 */
package com.obnotro.base.dal.core.response

internal object EmailRestrictCreate : (RubyApiErrorResponse) -> Boolean {
    //            "messages": {
//        "email": [
//            "restrict_create"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.email?.run {
            onlyContains("restrict_create")
        } ?: false
    }
}
