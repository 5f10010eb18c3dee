/*
 * Holds one text in several language variants. value prefers chs and falls back to default, while
 * valueEN reads en alone.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

class MultiLanguageValueBean(
    val chs: String? = null,
    val cht: String? = null,
    val en: String? = null,
    val default: String? = null
) : IEndpointModel {
    val value: String?
        get() = chs ?: default
    val valueEN: String?
        get() = en
}
