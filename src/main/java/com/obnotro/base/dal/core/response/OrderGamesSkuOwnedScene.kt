/*
 * Matches errors whose order_games_0_sku contains "owned"; a missing messages or field yields
 * false.
 */
package com.obnotro.base.dal.core.response

object OrderGamesSkuOwnedScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.order_games_0_sku?.contains("owned") == true
    }
}
