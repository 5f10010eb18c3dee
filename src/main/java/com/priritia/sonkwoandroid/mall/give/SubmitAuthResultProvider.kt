/*
 * Produces a new SingleLiveEvent<UIBizState<String>>, the same type as
 * RewardStockingStatusResultProvider, yet as its own instance. No event object is shared between
 * callers.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # SubmitAuthResultProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.submitAuthResult]
 *     > # 功能
 *     >
 *     提交认证结果
 *
 */
object SubmitAuthResultProvider : () -> SingleLiveEvent<UIBizState<String>> {

    override fun invoke(): SingleLiveEvent<UIBizState<String>> {
        return SingleLiveEvent()
    }

}
