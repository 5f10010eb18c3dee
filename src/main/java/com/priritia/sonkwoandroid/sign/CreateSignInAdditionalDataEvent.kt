/*
 * Builds a new Unit SingleLiveEvent on each call, so each caller holds its own signal.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent

fun createSignInAdditionalDataEvent(): SingleLiveEvent<Unit> {
    return SingleLiveEvent()
}
