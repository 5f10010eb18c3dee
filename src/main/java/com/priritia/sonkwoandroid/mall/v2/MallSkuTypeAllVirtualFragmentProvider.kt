package com.priritia.sonkwoandroid.mall.v2

/**
 * 商城 虚拟商品列表页
 */
internal val MallSkuTypeAllVirtualFragmentProvider: () -> MallSkuListFragment = {
    MallSkuListFragment.newInstanceByVirtual()
}
