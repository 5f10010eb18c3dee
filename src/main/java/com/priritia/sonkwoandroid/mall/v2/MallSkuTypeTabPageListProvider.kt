package com.priritia.sonkwoandroid.mall.v2

/**
 * 游戏模块 tab页面列表
 */
internal val MallSkuTypeTabPageListProvider: () -> List<IMallSkuListPage> = {
    ArrayList()
}
