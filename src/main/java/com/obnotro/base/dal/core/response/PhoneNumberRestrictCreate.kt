/*
 * Matches an error response whose phone_number messages pass onlyContains("restrict_create"); it
 * returns false when messages or the phone_number list is null.
 */
package com.obnotro.base.dal.core.response

internal object PhoneNumberRestrictCreate : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "phone_number": [
//            "restrict_create"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.phone_number?.run {
            onlyContains("restrict_create")
        } ?: false
    }
}
