/*
 * Factory lambda that creates a fresh SingleLiveEvent of Unit on every call.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent

val NonCalendarDataSetupLiveEvent: () -> SingleLiveEvent<Unit> = {
    SingleLiveEvent<Unit>()
}
