/*
 * Matches errors where rules_bind_phone passes onlyContains("blank"); a null messages or field
 * gives false.
 */
package com.obnotro.base.dal.core.response

object BindPhoneBlankScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.rules_bind_phone?.onlyContains("blank") == true
    }
}
