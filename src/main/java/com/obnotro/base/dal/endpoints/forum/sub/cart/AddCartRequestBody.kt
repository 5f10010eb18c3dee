/*
 * Wraps the SKUs of an add-to-cart action as a request body, built from CartActionParamsJava with
 * its count-limit flag carried as failOnLimitExceeded.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.core.IRequestBody

class AddCartRequestBody constructor(
    val cartSkus: List<CartActionParamsJava.Sku>,
    val failOnLimitExceeded:Boolean?,
) : IRequestBody{
    companion object {
        fun createByParams(params: CartActionParamsJava) = AddCartRequestBody(
            cartSkus = params.skus,
            failOnLimitExceeded = params.failedByCountLimit
        )
    }
}
