/*
 * Holds one language entry of a SKU's detail list and extends LanguageFieldBean; only the headline
 * key is renamed, to headlineTipHtmlStr.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.LanguageFieldBean

class SkuMultiLanguageInfo(val title: String? = null,  // 多语言项的标题
                           @SerializedName(value = "headline")  // html文本 头部信息
                           val headlineTipHtmlStr: String? = null,
                           val activation: String? = null) : LanguageFieldBean() {
}
