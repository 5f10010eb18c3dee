package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.mall.bean.CategoryConfig

/**
 * 动态子tab列表
 */
internal val MallSkuTypeVirtualDynamicSubTabListProvider: () -> List<CategoryConfig> = {
    ArrayList()
}
