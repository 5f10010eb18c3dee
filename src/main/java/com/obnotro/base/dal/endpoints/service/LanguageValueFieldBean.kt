package com.obnotro.base.dal.endpoints.service

/**
 *
 * 描述：Language和Name字段
 *
 **/
open class LanguageValueFieldBean(
    val name: String? = null
) : LanguageFieldBean()
