/*
 * Function object that creates a new, empty SingleLiveEvent carrying a list of String and Int
 * pairs.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent

/**
 * 游戏提交订单事件初始化
 */
internal object GameToSubmitOrderEventInitializer : () -> SingleLiveEvent<List<Pair<String, Int>>> {
    override fun invoke(): SingleLiveEvent<List<Pair<String, Int>>> {
        return SingleLiveEvent()
    }
}
