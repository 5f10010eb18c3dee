/*
 * Wraps a nullable skus list of IdExistFieldBean items, left null when the field is absent.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.IdExistFieldBean

class BatchQuerySkuInSteamOwnResponse(
    val skus: ArrayList<IdExistFieldBean>? = null
) : IEndpointModel
