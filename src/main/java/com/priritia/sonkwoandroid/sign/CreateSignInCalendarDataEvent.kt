/*
 * Builds a new Unit SingleLiveEvent on each call, so calendar signals are not shared.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent

fun createSignInCalendarDataEvent(): SingleLiveEvent<Unit> {
    return SingleLiveEvent()
}
