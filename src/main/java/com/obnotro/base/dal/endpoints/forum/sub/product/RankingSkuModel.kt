package com.obnotro.base.dal.endpoints.forum.sub.product

import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * The sku carried by a ranking entry. It has the plain sku fields, so callers map it like any
 * other SkuEndpointModel.
 */
class RankingSkuModel : SkuEndpointModel()
