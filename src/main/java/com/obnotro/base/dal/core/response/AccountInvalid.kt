/*
 * Matches an error response whose account messages pass onlyContains("invalid"); a null messages
 * or account list gives false.
 */
package com.obnotro.base.dal.core.response

internal object AccountInvalid : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run {
            onlyContains("invalid")
        } ?: false
    }
}
