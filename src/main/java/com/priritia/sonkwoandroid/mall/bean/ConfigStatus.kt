package com.priritia.sonkwoandroid.mall.bean

/**
 * The position of each constant matters wherever ordinal() is used, so reordering shifts those
 * values.
 */
enum class ConfigStatus {
    PRICE_RANGE,//价格区间
    PRICE_STATUS,//价格状态
    GAME_TYPE,//游戏类型
    NUMBER_OF_PLAYERS,//游戏人数
    PROMOTIONAL_ACTIVITIES,//促销活动
    RECOMMEND_SORT,//智能推荐
    PLATFORM,//支持平台
    GAME_KIND
    ;
}
