/*
 * Pairs a type code with an order game id; instances come from the companion helpers.
 */
package com.obnotro.base.dal.endpoints.forum

class MarkLuckyBagExchangeReadPrams(
    val type: String,
    val orderGameId: String
){
    companion object{
        /**
         * Each read of this property builds a new instance with both fields empty.
         */
        val none get() = MarkLuckyBagExchangeReadPrams("", "")
        fun createParams(orderGameId: String) : MarkLuckyBagExchangeReadPrams{
            return MarkLuckyBagExchangeReadPrams(
                type = "1",
                orderGameId = orderGameId
            )
        }
    }
}
