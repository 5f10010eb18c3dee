/*
 * True whenever messages has a non-null left entry, whatever that entry holds; a null messages
 * gives false.
 */
package com.obnotro.base.dal.core.response

internal object LeftPresent : (RubyApiErrorResponse) -> Boolean {
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages?.left != null
    }
}
