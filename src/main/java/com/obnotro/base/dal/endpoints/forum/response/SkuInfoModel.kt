/*
 * SKU info holding a product and a point deduction switch, built on top of SkuEndpointModel.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.SkuProductModel

class SkuInfoModel(
    val pointDeductionSwitch: String? = null,
    val product: SkuProductModel? = null
): SkuEndpointModel(), IEndpointModel {
    /**
     * Returning true turns on the parent's Java int value parsing mode for this model.
     */
    override val parseByJavaIntValMode: Boolean get() = true
}
