/*
 * Factory for a payload-less SingleLiveEvent<Unit>: observers learn only that the event fired, not
 * any data with it. Each call returns a new event.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent

/**
 * # OnGiveAwayHallStatusChangedProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.onGiveAwayHallStatusChanged]
 *     > # 功能
 *     通知领取大厅状态发生变化
 *
 */
object OnGiveAwayHallStatusChangedProvider : () -> SingleLiveEvent<Unit> {

    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
