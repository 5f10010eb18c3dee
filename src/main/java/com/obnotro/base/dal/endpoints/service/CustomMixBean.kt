package com.obnotro.base.dal.endpoints.service

import com.google.gson.annotations.SerializedName

/**
 *
 * 描述：多语言混合配置解析
 *
 **/
class CustomMixBean(
    @field:SerializedName("_")
    val timestamp: String? = null,// 时间戳标识
    val mark: String? = null, // 标记要解析的目标类型
    @field:SerializedName("text")
    val textList: MutableList<TextMultipleBean>? = null,// 文字
    @field:SerializedName("link")
    val linkList: MutableList<TextBean>? = null,// 链接
    @field:SerializedName("picture")
    val pictureList: MutableList<TextBean>? = null,// 图片
    @field:SerializedName("button")
    val buttonList: MutableList<MultiLanguageValueBean>? = null,// 按钮
    @field:SerializedName("game_sku")
    val gameSkuList: MutableList<GameSkuThemeBean>? = null,// 游戏
    @field:SerializedName("activity_time")
    val activeTime: ActiveTimeBean? = null,// 活动时间
) : StartEndTimestampBean()
