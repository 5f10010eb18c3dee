/*
 * Matches an error response whose msg entry passes onlyContains("404 Not Found"); null messages or
 * msg yield false.
 */
package com.obnotro.base.dal.core.response

internal object MsgContains404NotFound :
    (RubyApiErrorResponse) -> Boolean {
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.msg?.run {
            onlyContains("404 Not Found")
        } ?: false
    }
}
