/*
 * Holds two optional string fields, key_type and sale_kind, both defaulting to null.
 */
package com.obnotro.common.bean.skumodel

data class JudgeLuckyBagBean(
    val key_type:String? = null,

    val sale_kind:String? = null
)
