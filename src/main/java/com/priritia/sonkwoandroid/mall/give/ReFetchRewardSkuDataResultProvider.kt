package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # ReFetchRewardSkuDataResultProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.reFetchRewardSkuDataResult]
 *     > # 功能
 *     >
 *     重新加载奖品Sku数据的结果
 *
 */
object ReFetchRewardSkuDataResultProvider : () -> SingleLiveEvent<UIBizState<Unit>> {

    /**
     * Factory for an event typed UIBizState<Unit>, where only the state itself matters and there
     * is no payload. A new SingleLiveEvent is created on each call.
     */
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> {
        return SingleLiveEvent()
    }
}
