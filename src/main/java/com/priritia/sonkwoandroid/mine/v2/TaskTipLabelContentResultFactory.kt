/*
 * Returns a new String SingleLiveEvent each time it is invoked as a function.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent

internal object TaskTipLabelContentResultFactory : () -> SingleLiveEvent<String> {
    override fun invoke() = SingleLiveEvent<String>()
}
