/*
 * Pairs a product id, from JSON id, with its nested skus array of RelationSkuModel; both may be
 * null.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName

class RelationSpuModel(
    @SerializedName("id")
    val spuId: String? = null,
    @SerializedName("skus")
    val skuList: List<RelationSkuModel>? = null
) : SpuRelationModelBase()
