/*
 * Creates a new SingleLiveEvent typed to carry a UIBizState wrapping a CalendarViewDayInfo, with a
 * separate instance per call.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.kit.state.UIBizState

fun createReceiveSpecialRewardResultEvent(): SingleLiveEvent<UIBizState<CalendarViewDayInfo>> {
    return SingleLiveEvent()
}
