/*
 * Matches errors where sec_kill passes onlyContains("invalid"); a null messages or field gives
 * false.
 */
package com.obnotro.base.dal.core.response

object SecKillInvalidScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.sec_kill?.onlyContains("invalid") == true
    }
}
