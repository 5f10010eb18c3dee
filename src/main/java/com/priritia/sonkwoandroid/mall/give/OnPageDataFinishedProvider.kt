/*
 * Returns a fresh Unit-typed SingleLiveEvent on every call. Its value holds nothing, so it serves
 * only as a signal to whoever observes it.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.utils.SingleLiveEvent

/**
 * # OnPageDataFinishedProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.onPageDataFinished]
 *     > # 功能
 *     页面中的展示数据处理完成
 *
 */
object OnPageDataFinishedProvider : () -> SingleLiveEvent<Unit> {

    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }
}
