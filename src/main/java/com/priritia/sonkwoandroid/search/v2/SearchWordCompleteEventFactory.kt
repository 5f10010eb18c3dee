/*
 * Supplies a fresh SingleLiveEvent on each call for completion results, pairing the keyword with
 * its suggestion list.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.search.bean.SearchWordUIData

/**
 * 搜索补全完成事件
 */
object SearchWordCompleteEventFactory : () -> SingleLiveEvent<Pair<String, List<SearchWordUIData>>> {
    override fun invoke(): SingleLiveEvent<Pair<String, List<SearchWordUIData>>> {
        return SingleLiveEvent()
    }
}
