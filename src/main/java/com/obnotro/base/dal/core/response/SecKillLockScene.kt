/*
 * Matches errors where sec_kill passes onlyContains("lock"); a null messages or field gives false.
 */
package com.obnotro.base.dal.core.response

object SecKillLockScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.sec_kill?.onlyContains("lock") == true
    }
}
