package com.priritia.sonkwoandroid.mall.v2

/**
 * 游戏模块 tab标题列表
 */
internal val MallSkuTypeTabTitleListProvider: () -> List<String> = {
    ArrayList()
}
