package com.obnotro.common.bean.skumodel

/**
 * Spec属性组
 * @param name 属性组名称
 * @param specs Spec属性列表
 */
data class SpecGroup(
    val name: String,
    val specs: List<SpecInfo>
)
