/*
 * Matches an error response whose account messages pass onlyContains("over_limit"); a null
 * messages or account gives false.
 */
package com.obnotro.base.dal.core.response

internal object AccountOverLimit : (RubyApiErrorResponse) -> Boolean {

    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("over_limit") } ?: false
    }

}
