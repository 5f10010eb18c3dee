/*
 * Creates a new SingleLiveEvent<Unit> per invocation. The event carries no data, so anything
 * observers need must be read from elsewhere once it fires.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent

/**
 * # OnGiveAwayHallStatusFoundProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.onGiveAwayHallStatusFound]
 *     > # 功能
 *     通知领取大厅的数据加载完成
 *
 */
object OnGiveAwayHallStatusFoundProvider : () -> SingleLiveEvent<Unit> {

    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
