/*
 * Request body carrying the SKUs, each with its own checked flag, for a batch change of cart
 * checked status.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.core.IRequestBody

class BatchModifyCartCheckedStatusRequestBody constructor(
    val cartSkus: List<CartActionParamsJava.Sku>
) : IRequestBody {
    companion object {
        fun createByParams(params: CartActionParamsJava) = BatchModifyCartCheckedStatusRequestBody(
            cartSkus = params.skus,
        )
    }
}
