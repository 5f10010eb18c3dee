/*
 * Request body carrying one skuId, which callers must pass even when it is null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class AddSkuToWishRequestBody(
    val skuId: String?
) : BaseRequestBody()
