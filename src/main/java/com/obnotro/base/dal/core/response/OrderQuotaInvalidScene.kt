/*
 * Matches errors where rules_order_quota passes onlyContains("invalid"); a null messages or field
 * gives false.
 */
package com.obnotro.base.dal.core.response

object OrderQuotaInvalidScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_order_quota?.onlyContains("invalid") == true
    }
}
