package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.mall.MallParamsV3

/**
 * 商城 游戏模块 筛选价格区间
 */
internal val MallSkuTypePriceRangeProvider: () -> Pair<Int, Int> = {
    MallParamsV3.PRICE_FILTER_MIN to MallParamsV3.PRICE_FILTER_MAX
}
