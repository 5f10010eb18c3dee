/*
 * Matches an error response only when email passes onlyContains("taken") and message passes
 * onlyContains("invalid").
 */
package com.obnotro.base.dal.core.response

internal object EmailTakenMessageInvalid : (RubyApiErrorResponse) -> Boolean {
    //    "messages": {
//        "email": [
//            "taken"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        // Elvis binds tighter than &&, so both checks must pass; a missing email or message list
        // makes the result false.
        return it.messages != null &&
                it.messages.email?.run {
                    onlyContains(
                        "taken"
                    )
                } ?: false &&
                it.messages.message?.run { onlyContains("invalid") } ?: false
    }
}
