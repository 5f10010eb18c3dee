/*
 * Matches errors where sec_kill passes onlyContains("blank"); a null messages or field gives
 * false.
 */
package com.obnotro.base.dal.core.response

object SecKillBlankScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.sec_kill?.onlyContains("blank") == true
    }
}
