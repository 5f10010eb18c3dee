/*
 * Holds one search-word autocomplete suggestion: an id, a multi-language name read from the
 * skuNames key, and a type code read from the type key.
 */
package com.obnotro.base.dal.endpoints.forum.sub.product

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean

class SearchWordCompleteModel(
    /**
     * id
     */
    val id: String? = null,

    /**
     * 搜索关键词
     */
    @SerializedName("skuNames")
    val searchWord: MultiLanguageValueBean? = null,

    /**
     * 匹配类型：
     * - 游戏([TARGET_TYPE_GAME])
     * - 发行商([TARGET_TYPE_PUBLISHER])
     * - 开发商([TARGET_TYPE_DEVELOPER])
     */
    @SerializedName("type")
    val targetType: String? = null

): IEndpointModel {
    /**
     * The type codes arrive as digit strings, so targetType must be compared with these constants
     * as strings, not as numbers.
     */
    companion object {
        const val TARGET_TYPE_GAME = "0"
        const val TARGET_TYPE_PUBLISHER = "1"
        const val TARGET_TYPE_DEVELOPER = "2"
    }
}
