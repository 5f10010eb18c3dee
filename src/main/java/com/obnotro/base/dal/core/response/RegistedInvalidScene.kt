/*
 * Matches errors where rules_registed, rules_registed_from or rules_registed_to passes
 * onlyContains("invalid"); checks stop at the first true and nulls count as false.
 */
package com.obnotro.base.dal.core.response

object RegistedInvalidScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_registed?.onlyContains("invalid") == true
                || response.messages?.rules_registed_from?.onlyContains("invalid") == true
                || response.messages?.rules_registed_to?.onlyContains("invalid") == true
    }
}
