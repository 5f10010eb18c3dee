package com.obnotro.common.bean.skumodel

import com.obnotro.common.bean.sku.Spec

/**
 * Sku模型
 * @param groupId 属性分组ID
 * @param groupName 属性分组名字
 * @param specId 属性ID
 * @param specName 属性名字，即显示的文本
 */
data class SpecInfo(
    override val groupId: String,
    val groupName: String,
    override val specId: String,
    val specName: String
) : Spec {
    /**
     * Declared outside the constructor, so these flags stay out of equals, hashCode and copy.
     */
    override var isSelected = false

    override val showText: String
        get() = specName

    /**
     * New specs start enabled and unselected.
     */
    override var isEnable = true
}
