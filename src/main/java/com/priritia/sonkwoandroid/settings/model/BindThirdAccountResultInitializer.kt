/*
 * Returns a new SingleLiveEvent of UIBizState<Unit> per call, fitting the Unit success and failure
 * states posted elsewhere.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.kit.state.UIBizState
import kotlin.Unit

internal object BindThirdAccountResultInitializer : () -> SingleLiveEvent<UIBizState<Unit>> {
    override fun invoke(): SingleLiveEvent<UIBizState<Unit>> {
        return SingleLiveEvent()
    }
}
