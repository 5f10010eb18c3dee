/*
 * Matches errors whose order_games_order contains "lock", the same test OrderGamesLockScene makes;
 * null yields false.
 */
package com.obnotro.base.dal.core.response

object OrderGamesLockAltScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.order_games_order?.contains("lock") == true
    }
}
