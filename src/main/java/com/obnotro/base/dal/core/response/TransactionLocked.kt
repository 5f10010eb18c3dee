/*
 * Predicate for a locked transaction, reading the top-level transaction object rather than
 * messages.
 */
package com.obnotro.base.dal.core.response

//错误场景：交易已锁定
internal object TransactionLocked :(RubyApiErrorResponse)-> Boolean {
    /**
     * Any non-null locked value matches, whatever its content; messages is not consulted.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.transaction?.locked!=null
    }
}
