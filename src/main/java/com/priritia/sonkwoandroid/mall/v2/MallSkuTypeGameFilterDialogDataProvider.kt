package com.priritia.sonkwoandroid.mall.v2

/**
 * 商城游戏筛选器配置项提供。
 */
internal val MallSkuTypeGameFilterDialogDataProvider: () -> List<MallFilterGroupUIData> = {
    ArrayList()
}
