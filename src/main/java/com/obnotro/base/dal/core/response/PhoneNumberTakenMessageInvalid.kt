/*
 * Matches an error response only when phone_number passes onlyContains("taken") and message passes
 * onlyContains("invalid").
 */
package com.obnotro.base.dal.core.response

internal object PhoneNumberTakenMessageInvalid : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "phone_number": [
//            "taken"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        // Elvis binds tighter than &&, so both checks must pass; a null list on either side gives
        // false.
        return it.messages != null && it.messages.phone_number?.run { onlyContains("taken") } ?: false &&
                it.messages.message?.run { onlyContains("invalid") } ?: false
    }
}
