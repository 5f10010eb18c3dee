/*
 * Game detail response that renames the JSON keys id, tags, attrs and supportLanguage onto spuId,
 * tagList, attrGroupList and supportedLanguageList, while SKUs and system requirements arrive as
 * lists.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel
import com.obnotro.base.dal.endpoints.main.response.SystemRequirementInfo
import com.obnotro.base.dal.endpoints.service.TagFieldBean

/**
 * 游戏详情
 */
class ProductDetailJavaResponse(
    @SerializedName("id")
    val spuId: String? = null, // 游戏id
    val isDemo: String? = null, // 是否试玩
    val relationProductSkus: List<DetailSkuModel>? = null, // 游戏sku
    val baseRequired: String? = null, // 0普通游戏 1本体dlc
    @SerializedName("tags")
    val tagList: List<TagFieldBean>? = null, // 标签
    @SerializedName("attrs")
    val attrGroupList: List<ProductAttrGroupModel>? = null, // 游戏属性
    @SerializedName("supportLanguage")
    val supportedLanguageList: List<SkuLanguageModel>? = null, // 语言标签
    val systemRequirement: List<SystemRequirementInfo>? = null // 配置参数
) : IEndpointModel{
    /**
     * Shared string constants; none of them is read inside this class.
     */
    companion object{
        /**
         * Physical and virtual product kind values; no field of this class holds them.
         */
        const val ROUND = "physical"
        const val VIRTUAL = "virtuality"

        const val GAME = "game"
        const val GAME_BASE = "0" // 游戏无需本体
        const val GAME_DLC = "1" // 游戏需本体
    }
}
