/*
 * Matches errors where purchase passes onlyContains("limited"); a null messages or field gives
 * false.
 */
package com.obnotro.base.dal.core.response

object PurchaseLimitedScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.purchase?.onlyContains("limited") == true
    }
}
