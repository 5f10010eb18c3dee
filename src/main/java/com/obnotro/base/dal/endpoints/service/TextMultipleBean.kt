/*
 * Wraps one multilingual text value, which stays null when the key is absent.
 */
package com.obnotro.base.dal.endpoints.service

import com.obnotro.base.dal.core.IEndpointModel

class TextMultipleBean(
    val text: MultiLanguageValueBean? = null,//文本
) : IEndpointModel
