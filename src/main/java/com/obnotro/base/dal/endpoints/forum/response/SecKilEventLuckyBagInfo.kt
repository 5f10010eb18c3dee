package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName

/**
 * 秒杀活动的福袋配置信息
 */
class SecKilEventLuckyBagInfo(
    /**
     * 锦鲤红包封面图
     */
    @SerializedName("appImg") val luckyBagCoverImg: String? = null
)
