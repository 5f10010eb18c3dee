/*
 * Supplies a factory lambda that builds a new SingleLiveEvent on each invocation, so callers never
 * share one.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.utils.SingleLiveEvent

val FOLLOW_EVENT: () -> SingleLiveEvent<Any> = {
    SingleLiveEvent()
}
