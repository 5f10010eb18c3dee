package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * One Steam-similar game of a sku, with the usual SkuEndpointModel fields.
 */
class SimilarSkuModel : SkuEndpointModel(), IEndpointModel
