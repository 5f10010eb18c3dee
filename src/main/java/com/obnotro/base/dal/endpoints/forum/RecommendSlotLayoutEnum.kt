package com.obnotro.base.dal.endpoints.forum

/**
 * 推荐接口需要的 一些枚举值
 */
enum class RecommendSlotLayoutEnum(val key: String) {

    // 首页楼层
    HOMEPAGE("2"),

    // 应用淘楼层
    APP_SALE("7"),

    // 积分抽奖楼层
    BREAK_POINT("8")
}
