/*
 * Each call yields a new String SingleLiveEvent, acting as a no-argument factory.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent

internal object TopBgSlotImageFactory : () -> SingleLiveEvent<String> {
    override fun invoke() = SingleLiveEvent<String>()
}
