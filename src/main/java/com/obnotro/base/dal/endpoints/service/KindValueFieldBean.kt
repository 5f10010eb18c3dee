/*
 * Pairs a kind tag with a value. Each check compares kind, case-sensitively, against one fixed
 * code, so a null kind makes all four checks false.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：key-value字段
 *
 **/
open class KindValueFieldBean(
    val kind: String? = null,
    val value: String? = null
) : IEndpointModel {
    fun isCHS(): Boolean {
        return "chs" == kind
    }

    fun isCHT(): Boolean {
        return "cht" == kind
    }

    fun isEN(): Boolean {
        return "en" == kind
    }

    fun isDEF(): Boolean {
        return "default" == kind
    }
}
