/*
 * Matches errors where sec_kill passes onlyContains("used") or order_games_order passes
 * onlyContains("lock"), a stricter test than OrderGamesLockScene's contains.
 */
package com.obnotro.base.dal.core.response

object SecKillUsedOrLockScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.sec_kill?.onlyContains("used") == true
            || response.messages?.order_games_order?.onlyContains("lock") == true
    }
}
