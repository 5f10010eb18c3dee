/*
 * Holds a language code. Each check compares it, case-sensitively, against one fixed code, so a
 * null language makes all four checks return false.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

/**
 *
 * 描述：Language字段
 *
 **/
open class LanguageFieldBean(
    val language: String? = null
) : IEndpointModel {
    fun isCHS(): Boolean {
        return "chs" == language
    }

    fun isCHT(): Boolean {
        return "cht" == language
    }

    fun isEN(): Boolean {
        return "en" == language
    }

    fun isDEF(): Boolean {
        return "default" == language
    }
}
