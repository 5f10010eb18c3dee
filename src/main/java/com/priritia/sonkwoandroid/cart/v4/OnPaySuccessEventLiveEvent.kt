/*
 * Factory lambda: each call creates a new payload-free SingleLiveEvent of Unit.
 */
package com.priritia.sonkwoandroid.cart.v4

import com.obnotro.base.utils.SingleLiveEvent

internal val OnPaySuccessEventLiveEvent = {
    SingleLiveEvent<Unit>()
}
