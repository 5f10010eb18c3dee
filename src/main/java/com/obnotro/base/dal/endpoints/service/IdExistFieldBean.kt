/*
 * Pairs a SKU id with an exist flag that is stored as text.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：ID和Exist字段
 *
 **/
open class IdExistFieldBean(
    val skuId: String? = null,
    val exist: String? = null
) : IEndpointModel {
    companion object {
        const val SEPARATOR: String = "-"
    }

    /**
     * Only "true", in any letter case, counts as existing; null or any other text gives false.
     */
    val existing: Boolean
        get() = exist?.toBoolean() ?: false
}
