/*
 * Response pairing a product id with its SkuPurchase list; both default to null.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PointPurchaseDetailModel(
    val productId: String? = null,
    val skuList: List<SkuPurchase>? = null,
) : IEndpointModel
