/*
 * Carries only the SKU id, nested inside SkuDetailResponse.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel

class SkuResponse(val id: String? = null) : IEndpointModel {
}
