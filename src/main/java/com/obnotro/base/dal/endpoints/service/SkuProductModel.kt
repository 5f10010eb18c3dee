/*
 * Carries only the baseRequired value, which is read from either baseRequired or base_required.
 */
package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class SkuProductModel(
    @SerializedName(alternate = ["base_required"], value = "baseRequired")//多版本限制关系
    val baseRequired: String? = null,
) : IEndpointModel {

}
