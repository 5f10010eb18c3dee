package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName

/**
 *
 * 描述：游戏
 *
 **/
class GameSkuThemeBean(
    @field:SerializedName("itemable_id")
    val skuId: String? = null, // sku id
    @field:SerializedName("area")
    val skuArea: String? = null, // sku area
    val title: String? = null, // sku 标题,游戏赠送标识有这个字段
    @field:SerializedName("recommend_text")
    val recommendText: MultiLanguageValueBean? = null,// 推荐文案,游戏赠送标识为null
) : StartEndTimestampBean()
