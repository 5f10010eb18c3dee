/*
 * Matches errors whose order_games_order contains "lock"; a missing messages or field yields
 * false.
 */
package com.obnotro.base.dal.core.response

object OrderGamesLockScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.order_games_order?.contains("lock") == true
    }
}
