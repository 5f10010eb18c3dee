package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * The sku inside a cart entry. Its status comes as a numeric code ("0" is on sale), so the base
 * model parses integer values in Java mode for this type.
 */
class CartSkuInfoModel : SkuEndpointModel(), IEndpointModel {
    override val parseByJavaIntValMode: Boolean get() = true
}
