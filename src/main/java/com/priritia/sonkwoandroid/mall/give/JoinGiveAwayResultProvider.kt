/*
 * Function-typed factory for an event whose UIBizState payload is a Pair of two strings. Invoking
 * it never reuses an earlier instance, because a new SingleLiveEvent is created on every call.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # [GiveAwayViewModel.joinGiveAwayResult]
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.joinGiveAwayResult]
 *     > # 功能
 *     >
 *     传递参与GiveAway的结果
 *
 */
object JoinGiveAwayResultProvider : () -> SingleLiveEvent<UIBizState<Pair<String,String>>> {

    override fun invoke(): SingleLiveEvent<UIBizState<Pair<String, String>>> {
        return SingleLiveEvent()
    }
}
