/*
 * Factory for a SingleLiveEvent carrying UIBizState<String>. Every invocation returns a distinct
 * instance, so a value posted through one is not delivered to observers of another.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # RewardStockingStatusResultProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.rewardStockingStatusResult]
 *     > # 功能
 *     >
 *     核对奖品补货情况
 *
 */
object RewardStockingStatusResultProvider:()->SingleLiveEvent<UIBizState<String>> {

    override fun invoke(): SingleLiveEvent<UIBizState<String>> {
        return SingleLiveEvent()
    }
}
