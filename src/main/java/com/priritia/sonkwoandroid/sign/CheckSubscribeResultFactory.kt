/*
 * Function-typed factory that returns a new SingleLiveEvent on every invoke, holding a UIBizState
 * of a nullable pair of a calendar day and a Boolean.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.kit.state.UIBizState

import kotlin.Pair

internal object CheckSubscribeResultFactory : () -> SingleLiveEvent<UIBizState<Pair<CalendarViewDayInfo, Boolean>?>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Pair<CalendarViewDayInfo, Boolean>?>> {
        return SingleLiveEvent()
    }
}
