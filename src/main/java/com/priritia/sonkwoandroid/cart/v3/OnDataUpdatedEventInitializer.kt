/*
 * Function object that creates a new SingleLiveEvent of Unit each time it is invoked.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.obnotro.base.utils.SingleLiveEvent

/**
 * 数据更新事件初始化
 */
internal object OnDataUpdatedEventInitializer : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
