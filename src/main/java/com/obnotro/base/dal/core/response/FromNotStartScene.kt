/*
 * Matches errors where the from field passes onlyContains("not_start"); a null messages or field
 * gives false.
 */
package com.obnotro.base.dal.core.response

object FromNotStartScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.from?.onlyContains("not_start") == true
    }
}
