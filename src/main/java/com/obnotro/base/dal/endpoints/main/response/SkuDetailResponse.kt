/*
 * Pairs a quantity string with a nested SkuResponse holding the id.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class SkuDetailResponse(val quantity: String? = null, val sku: SkuResponse? = null) : IEndpointModel
