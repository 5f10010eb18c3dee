/*
 * Matches an error response whose account messages pass onlyContains("binded"); a null messages or
 * account list gives false.
 */
package com.obnotro.base.dal.core.response

/**
 * [{"account":["binded"]}]
 */
internal object AccountBinded : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.account?.run { onlyContains("binded") } ?: false
    }

}
