/*
 * Matches errors where status passes onlyContains("inactive"); a null messages or field gives
 * false.
 */
package com.obnotro.base.dal.core.response

object StatusInactiveScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.status?.onlyContains("inactive") == true
    }
}
