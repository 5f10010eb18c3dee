/*
 * Factory object for an event whose payload is a UIBizState wrapping a list of strings. Every
 * invoke builds a separate SingleLiveEvent, so callers that hold different instances never post to
 * each other's observers.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

/**
 * # [GiveAwayViewModel.fetchRewardSkuActivationCodeResult]
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.fetchRewardSkuActivationCodeResult]
 *     > # 功能
 *     >
 *     传递请求激活码的结果
 *
 */
object FetchRewardSkuActivationCodeResultProvider:()->SingleLiveEvent<UIBizState<List<String>>> {

    override fun invoke(): SingleLiveEvent<UIBizState<List<String>>> {
        return SingleLiveEvent()
    }
}
