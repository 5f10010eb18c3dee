/*
 * Factory lambda giving a new SingleLiveEvent carrying a UIBizState of Boolean on each call.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState

val UpdateSubscribeSignInRewardNotifyLiveEvent: () -> SingleLiveEvent<UIBizState<Boolean>> = {
    SingleLiveEvent<UIBizState<Boolean>>()
}
