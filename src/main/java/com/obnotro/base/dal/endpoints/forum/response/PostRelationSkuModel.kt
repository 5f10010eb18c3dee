package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * The sku a community post reviews ("reviewSkuBaseInfo"), with the usual SkuEndpointModel fields.
 */
class PostRelationSkuModel : SkuEndpointModel(), IEndpointModel
