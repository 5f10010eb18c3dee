/*
 * Factory for a SingleLiveEvent of UIBizState<Unit>, the same type that
 * ReFetchRewardSkuDataResultProvider produces. It returns a new, separate instance per call.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # RetryRewardStockingResultProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.retryRewardStockingResult]
 *     > # 功能
 *     >
 *     传递奖品补货结果
 *
 */
object RetryRewardStockingResultProvider:()->SingleLiveEvent<UIBizState<Unit>> {

    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> {
        return SingleLiveEvent()
    }
}
