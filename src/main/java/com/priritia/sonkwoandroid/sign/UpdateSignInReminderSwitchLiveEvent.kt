/*
 * Factory lambda giving a new SingleLiveEvent of UIBizState of Unit per call.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

val UpdateSignInReminderSwitchLiveEvent: () -> SingleLiveEvent<UIBizState<Unit>> = {
    SingleLiveEvent<UIBizState<Unit>>()
}
