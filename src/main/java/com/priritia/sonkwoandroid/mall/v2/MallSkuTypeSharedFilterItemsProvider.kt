package com.priritia.sonkwoandroid.mall.v2

/**
 * 游戏模块 筛选器中共用的筛选项
 */
internal val MallSkuTypeSharedFilterItemsProvider: () -> List<MallFilterItemUIData> = {
    ArrayList()
}
