package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * 商城游戏模块的快捷筛选的配置提供。
 */
internal val MallSkuTypeGameQuickFiltersProvider: () -> List<UIBeanObject> = {
    ArrayList()
}
