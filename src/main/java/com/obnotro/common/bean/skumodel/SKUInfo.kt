package com.obnotro.common.bean.skumodel

import com.obnotro.common.bean.sku.SKU
import com.obnotro.common.bean.sku.Spec

/**
 * 商品信息（使用于SKU选择器中）
 * @param imageUrl 商品主图URL
 * @param price 商品价格
 * @param specList 当前SKU拥有的所有Spec属性
 * @param specsName 当前SKU的所有Spec属性的描述
 */
data class SKUInfo(
    val price: Double,
    val imageUrl: String,
    val specList: List<SpecInfo>,
    val specsName: String
) : SKU {
    /**
     * 判断该SKU是否拥有选择的Spec属性组合
     * @return 如果SKU拥有Spec属性组合返回true
     */
    override fun hasSpecs(specs: Collection<Spec>): Boolean {
        // Matching is by specId only; groupId is ignored, and duplicate ids change nothing.
        val seedSpecIdSet = specList.map { it.specId }
        // An empty specs collection always matches, so every SKU fits an empty selection.
        return seedSpecIdSet.containsAll(specs.map { it.specId })
    }
}
