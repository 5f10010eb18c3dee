/*
 * Matches nick_name errors through onlyContains("blank") or the looser contains("invalid") check;
 * a null field yields false.
 */
package com.obnotro.base.dal.core.response

object NickNameScene : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(response: RubyApiErrorResponse): Boolean {
        return response.messages?.nick_name?.onlyContains("blank") == true
                || response.messages?.nick_name?.contains("invalid") == true
    }
}
