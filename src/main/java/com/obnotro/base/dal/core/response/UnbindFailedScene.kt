/*
 * Matches errors where unbind passes onlyContains("failed"); a null messages or field gives false.
 */
package com.obnotro.base.dal.core.response

object UnbindFailedScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.unbind?.onlyContains("failed") == true
    }
}
