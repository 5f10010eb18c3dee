/*
 * Creates a new Boolean SingleLiveEvent on every invocation, usable wherever a no-argument factory
 * is expected.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.utils.SingleLiveEvent

internal object ReportGamePlatformUserFeedbackResultFactory : () -> SingleLiveEvent<Boolean> {
    override fun invoke() = SingleLiveEvent<Boolean>()
}
