/*
 * Fetches the detail product for the product_id held in the model's detailModel, passed as a
 * string.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.common.bean.DetailProductBean

internal class ProductBeanDeffer(
    private val model: SkuDetailModel,
) {
    suspend operator fun invoke(): DetailProductBean {
        return model.fetchProductModel(model.detailModel.product_id.toString())

    }
}
