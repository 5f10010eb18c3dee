/*
 * Matches an error response whose account messages pass onlyContains("locked"); a null messages or
 * account gives false.
 */
package com.obnotro.base.dal.core.response

internal object AccountLocked : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("locked") } ?: false
    }
}
