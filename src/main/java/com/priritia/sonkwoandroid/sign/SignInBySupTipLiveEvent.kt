/*
 * Factory lambda producing a new SingleLiveEvent that carries UIBizState-wrapped
 * SignInBySupTipData, so each caller gets its own separate event instance.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.sign.data.SignInBySupTipData

val SignInBySupTipLiveEvent: () -> SingleLiveEvent<UIBizState<SignInBySupTipData>> = {
    SingleLiveEvent<UIBizState<SignInBySupTipData>>()
}
