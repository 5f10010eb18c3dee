package com.priritia.sonkwoandroid.cart.fragment

import com.priritia.sonkwoandroid.cart.adapter.ProInvalidAdapter

/** 失效商品适配器 */
private val proInvalidAdapter: () -> ProInvalidAdapter = {
    ProInvalidAdapter()
}
