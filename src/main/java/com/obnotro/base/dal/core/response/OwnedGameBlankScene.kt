/*
 * Matches errors where rules_owned_game passes onlyContains("blank"); a null messages or field
 * gives false.
 */
package com.obnotro.base.dal.core.response

object OwnedGameBlankScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_owned_game?.onlyContains("blank") == true
    }
}
