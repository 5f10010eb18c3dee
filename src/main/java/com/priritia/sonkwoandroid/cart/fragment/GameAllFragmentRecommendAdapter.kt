package com.priritia.sonkwoandroid.cart.fragment

import com.priritia.sonkwoandroid.cart.adapter.RecommendAdapter

/** 推荐适配器 */
private val recommendAdapter : () -> RecommendAdapter = {
    RecommendAdapter()
}
