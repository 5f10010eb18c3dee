/*
 * Purchase data for one SKU: id, purchase count and game purchase status, all nullable strings.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class SkuPurchase(
    val skuId: String? = null,
    val purchaseCount: String? = null,
    val gamePurchaseStatus: String? = null
): IEndpointModel
